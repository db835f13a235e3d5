/*
 * Fragment that only supplies the business layout resource to BaseFragment.
 */
package cn.talrolor.cdb.fragment.car;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseFragment;

public class FragmentBussiness extends BaseFragment {
    @Override
    protected int getlayoutId() {
        return R.layout.fragment_bussiness_layout;

    }
}
