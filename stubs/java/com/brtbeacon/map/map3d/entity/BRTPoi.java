// Stand-in for the BRTBeacon map SDK's BRTPoi (not served): a place on a floor.
package com.brtbeacon.map.map3d.entity;

public class BRTPoi {
}
