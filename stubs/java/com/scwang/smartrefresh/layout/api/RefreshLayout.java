// Stand-in for SmartRefreshLayout 1.0.x (not served): the layout type its listeners receive.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
