/*
 * Supplies the marker options to use once the overlay at an index is selected.
 */
package cn.talrolor.cdb.mapOver;

import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;

/**
 * 设置选中后的数据源改变监听
 */

public interface OnChangedSeleteOverlayListener {
    OverlayOptions onChanged(int index,Overlay overlay);
}
