/*
 * Fragment with two buttons in fragment_stall_layout. btnPublish opens MyParkPlacePublishActivity
 * and btnAppoint opens StopAppointActivity, both through onViewClick, which the generated binder
 * wires to the clicks.
 */
package cn.talrolor.cdb.modules.share.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseFragment;
import cn.talrolor.cdb.modules.share.MyParkPlacePublishActivity;
import cn.talrolor.cdb.modules.share.StopAppointActivity;

public class FragmentRental extends BaseFragment{
    
    /**
     * Filled in by the binder's bind and set back to null by its unbind.
     */
    @BindView(R.id.btnAppoint)
    Button btnAppoint;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_stall_layout;
    }


    @OnClick({ R.id.btnPublish, R.id.btnAppoint})
    public void onViewClick(View view) {
        // Dispatches on the clicked view's id; any id other than these two is ignored.
        switch (view.getId()) {
            case R.id.btnPublish:
                startActivity(new Intent(getActivity(), MyParkPlacePublishActivity.class));
                break;
            case R.id.btnAppoint:
                startActivity(new Intent(getActivity(),StopAppointActivity.class));

                break;

        }
    }


}
