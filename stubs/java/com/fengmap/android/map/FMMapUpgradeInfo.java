// Stand-in for the FengMap SDK's FMMapUpgradeInfo (not served): the stand-in has no map upgrades.
package com.fengmap.android.map;

public class FMMapUpgradeInfo {
}
