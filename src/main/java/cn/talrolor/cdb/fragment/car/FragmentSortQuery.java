/*
 * Shows the sort query layout and opens BussinessDetActivity when the itemBussiness view is
 * clicked. The click arrives through the generated binder's debounced listener.
 */
package cn.talrolor.cdb.fragment.car;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseFragment;
import cn.talrolor.cdb.modules.BussinessDetActivity;

public class FragmentSortQuery extends BaseFragment {
    @Override
    protected int getlayoutId() {
        return R.layout.fragment_sort_query;
    }

    @OnClick({R.id.itemBussiness})
    public void onViewClick(View v) {
        // Any other ID falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.itemBussiness:
                Intent intent = new Intent(getActivity(), BussinessDetActivity.class);
                startActivity(intent);
                break;
        }
    }
}
