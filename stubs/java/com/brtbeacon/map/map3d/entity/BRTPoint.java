// Stand-in for the BRTBeacon map SDK's BRTPoint (not served): a tapped point.
package com.brtbeacon.map.map3d.entity;

public class BRTPoint {
}
