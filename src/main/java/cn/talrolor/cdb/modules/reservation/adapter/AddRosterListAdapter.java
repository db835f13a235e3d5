package cn.talrolor.cdb.modules.reservation.adapter;

import cn.talrolor.cdb.modules.reservation.bean.RosterBean;

import java.util.List;

/**
 * Candidates of the add-to-whitelist dialog: the whitelist rows, ticked to pick; no row menu.
 */
public class AddRosterListAdapter extends RosterListAdapter {

    public AddRosterListAdapter(List<RosterBean> data) {
        super(data);
    }

    @Override
    protected boolean canSwipe() {
        return false;
    }
}
