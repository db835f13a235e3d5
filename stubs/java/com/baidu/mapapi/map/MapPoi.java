// Stand-in for the Baidu map SDK's MapPoi (not served): the stand-in draws no place labels, so none is tapped.
package com.baidu.mapapi.map;

public class MapPoi {
}
