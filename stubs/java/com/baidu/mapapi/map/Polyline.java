// Stand-in for the Baidu map SDK's Polyline (not served): a line on a map.
package com.baidu.mapapi.map;

public final class Polyline extends Overlay {
}
