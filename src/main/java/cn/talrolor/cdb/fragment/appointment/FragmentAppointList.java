/*
 * Shows the appointment list layout with a button that opens ToAppointActivity. The button field
 * and its click wiring come from the generated binder.
 */
package cn.talrolor.cdb.fragment.appointment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseFragment;
import cn.talrolor.cdb.modules.appoint.ToAppointActivity;

/**
 * 预约列表
 */

public class FragmentAppointList extends BaseFragment {
    @BindView(R.id.btnAppoint)
    Button btnAppoint;



    @Override
    protected int getlayoutId() {
        return R.layout.fragment_appoint_main_layout;
    }

    @OnClick({R.id.btnAppoint})
    public void onViewClick(View v) {
        // Dispatching on the view ID lets more @OnClick IDs be added as cases; any unmatched ID
        // does nothing.
        switch (v.getId()) {
            case R.id.btnAppoint:
                //跳转预约
                Intent intent = new Intent(getActivity(), ToAppointActivity.class);
                startActivity(intent);
                break;

        }
    }
}
