// Stand-in for the Baidu map SDK's BitmapDescriptor (not served): a marker's image; it keeps nothing, as no map draws it.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
}
