package cn.talrolor.cdb;

import cn.talrolor.cdb.Interface.OnTabReselectListener;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.fragment.NavFragment;
import cn.talrolor.cdb.widget.NavigationButton;

import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The home screen: the tab container above the bottom bar (NavFragment), which adds and switches
 * the tab fragments. Results of screens started by a tab go back to that fragment.
 */
public class HomeActivity extends BaseActivity implements NavFragment.OnNavigationReselectListener {

    private NavFragment mNavBar;

    @Override
    protected int getContentView() {
        return R.layout.activity_home_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // The intro has been seen once home is reached, so the splash goes straight here next time.
        SPUtils.getInstance().put("is_first", false);
        EventBus.getDefault().register(this);
        mNavBar = (NavFragment) getSupportFragmentManager().findFragmentById(R.id.fag_nav);
        mNavBar.setup(this, getSupportFragmentManager(), R.id.main_container, this);
    }

    /** Selects a tab: 0 home, 1 near, 2 share, 3 mine. */
    public void jump(int position) {
        mNavBar.select(position);
    }

    @Override
    public void onReselect(NavigationButton navigationButton) {
        if (navigationButton.getFragment() instanceof OnTabReselectListener) {
            ((OnTabReselectListener) navigationButton.getFragment()).onTabReselect();
        }
    }

    @Subscribe
    public void onEventMainThread(Events.JumpManinShareEvent event) {
        jump(2);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
