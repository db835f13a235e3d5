// Stand-in for the BRTBeacon map SDK's BRTFloorInfo (not served): a floor of a building.
package com.brtbeacon.map.map3d.entity;

public class BRTFloorInfo {
}
