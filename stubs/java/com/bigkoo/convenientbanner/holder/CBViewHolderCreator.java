// Stand-in for ConvenientBanner 2.x (not served): makes the page holders of a banner.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
