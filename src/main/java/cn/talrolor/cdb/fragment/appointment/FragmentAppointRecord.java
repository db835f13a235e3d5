/*
 * Fragment that only supplies the appointment record layout to BaseFragment.
 */
package cn.talrolor.cdb.fragment.appointment;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseFragment;

public class FragmentAppointRecord extends BaseFragment {
    @Override
    protected int getlayoutId() {
        return R.layout.fragment_appoint_record_layout;
    }
}
