/*
 * Bottom navigation bar that swaps four tab fragments in a container owned by the host, and starts
 * a QR scan flow. The host calls setup with its FragmentManager and container id, and setup clears
 * leftover fragments and selects the main tab. Every tab change goes through doSelect, which
 * enforces login for two tabs and reports a repeat tap to the reselect listener. Otherwise it lets
 * doTabChanged hide the old tab's fragment and add or show the new one. The currently selected
 * button is the only selection state, and doSelect and doTabChanged share it.
 */
package cn.talrolor.cdb.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.Log.TLog;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseFragment;
import cn.talrolor.cdb.modules.ScanCodeActivity;
import cn.talrolor.cdb.modules.car.StopFeesActivity;
import cn.talrolor.cdb.modules.login.LoginActivity;
import cn.talrolor.cdb.modules.share.fragment.ShareMapParkFragment;
import cn.talrolor.cdb.widget.BorderShape;
import cn.talrolor.cdb.widget.NavigationButton;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import rx.functions.Action1;

public class NavFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.nav_item_main)
    NavigationButton mNavMain;
    @BindView(R.id.nav_item_near)
    NavigationButton mNavNear;
    @BindView(R.id.nav_item_share)
    NavigationButton mNavShare;
    @BindView(R.id.nav_item_mine)
    NavigationButton mNavMine;
    private static final int REQ_SCAN = 111;

    /**
     * Null until the first doSelect, then the button whose fragment is shown.
     */
    private NavigationButton mCurrentNavButton;
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;

    private OnNavigationReselectListener mOnNavigationReselectListener;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        ShapeDrawable shp = new ShapeDrawable(new BorderShape(new RectF(0, 1, 0, 0)));
        shp.getPaint().setColor(getResources().getColor(R.color.transparent));
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{
                new ColorDrawable(getResources().getColor(R.color.white)),
                shp
        });
        root.setBackgroundDrawable(layerDrawable);
        // Each button gets its icon, its label and the Fragment class that doTabChanged
        // instantiates the first time that tab is selected.
        mNavMain.init(R.drawable.tab_icon_main,
                R.string.tab_main,
                MainFragment.class);
        mNavNear.init(R.drawable.tab_icon_near,
                R.string.tab_near,
                NearFragment.class);
        mNavShare.init(R.drawable.tab_icon_share,
                R.string.tab_share,
                ShareMapParkFragment.class);
        mNavMine.init(R.drawable.tab_icon_mine,
                R.string.tab_mine,
                MineFragment.class);
    }

    @Override
    @OnClick({R.id.nav_item_main, R.id.nav_item_near, R.id.nav_item_share, R.id.nav_item_mine, R.id.tvScan})
    public void onClick(View v) {
        // Tab buttons go straight to doSelect. The scan view first asks for camera permission,
        // opens ScanCodeActivity only if it is granted, and otherwise shows a toast.
        if (v instanceof NavigationButton)
            doSelect((NavigationButton) v);
        else if (v.getId() == R.id.tvScan) {
            new RxPermissions(getActivity()).request(Manifest.permission.CAMERA)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                startActivityForResult(new Intent(getActivity(), ScanCodeActivity.class), REQ_SCAN);
                            } else {
                                toast("权限被拒绝，无法使用扫一扫功能");
                            }
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an Intent there is no scanned text to read, so the result is ignored.
        if (data == null) {
            return;
        }

        if (requestCode == REQ_SCAN) {
            String code = data.getStringExtra("result");
            TLog.i(TAG, "result:" + code);

            // A scan only counts for a logged-in user, otherwise the login screen opens and the
            // code is dropped. The text must be non-empty and contain "parkId" or "couponCode":
            // "parkId=5" is passed on unchanged as the "result" extra, while "abc" only gets the
            // wrong-code toast.
            if (App.isLogin()) {
                if (TextUtils.isEmpty(code) || (!code.contains("parkId") && !code.contains("couponCode"))) {
                    toast("请扫码正确的二维码");
                } else {
                    Intent intent = new Intent(getActivity(), StopFeesActivity.class);
                    intent.putExtra("result", code);
                    startActivity(intent);
                }
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    /**
     * Must run after the views are bound, since it selects mNavMain. It must also run before
     * select or any tab tap, because doTabChanged needs the manager, context and container id
     * stored here.
     */
    public void setup(Context context, FragmentManager manager, int containerId, OnNavigationReselectListener listener) {
        this.mContext = context;
        this.mFragmentManager = manager;
        this.mContainerId = containerId;
        this.mOnNavigationReselectListener = listener;

        clearOldFragment();
        doSelect(mNavMain);
    }

    /**
     * Maps 0 to 3 to main, near, share and mine. Any other position is ignored, as is a button
     * that is not bound yet.
     */
    public void select(int position) {
        switch (position) {
            case 0:
                if (mNavMain != null) doSelect(mNavMain);
                break;
            case 1:
                if (mNavNear != null) doSelect(mNavNear);
                break;
            case 2:
                if (mNavShare != null) doSelect(mNavShare);
                break;
            case 3:
                if (mNavMine != null) doSelect(mNavMine);
                break;
        }
    }

    /**
     * Removes every fragment in the manager except this one, so the container starts empty before
     * setup adds the main tab's fragment.
     */
    private void clearOldFragment() {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        List<Fragment> fragList = mFragmentManager.getFragments();

        if (ft == null || fragList == null || fragList.size() == 0)
            return;

        boolean doCommit = false;
        for (Fragment fragment : fragList) {
            if (fragment == this) continue;

            ft.remove(fragment);
            doCommit = true;
        }

        if (doCommit) {
            // commitNow finishes the removal before setup continues, and it is skipped when only
            // this fragment was found.
            ft.commitNow();
        }

    }

    private void doSelect(NavigationButton newNavButton) {
        // The share and near tabs need a logged-in user. Without one the login screen opens and
        // the current selection stays unchanged.
        if ((newNavButton == mNavShare || newNavButton == mNavNear) && !App.isLogin()) {
            LoginActivity.redirectTo(getActivity());
            return;
        }

        NavigationButton oldNavButton = null;
        if (this.mCurrentNavButton != null) {
            oldNavButton = this.mCurrentNavButton;
            // Tapping the current tab changes no fragment and only notifies the reselect listener.
            if (oldNavButton == newNavButton) {
                onReselect(oldNavButton);
                return;
            }
            oldNavButton.setSelected(false);
        }
        newNavButton.setSelected(true);
        doTabChanged(oldNavButton, newNavButton);
        // Updated after doTabChanged so that call still sees the previous button as old. On the
        // first call old is null, and only the new tab is added.
        this.mCurrentNavButton = newNavButton;
    }

    private void doTabChanged(NavigationButton oldNavButton, NavigationButton newNavButton) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (oldNavButton != null) {
            if (oldNavButton.getFragment() != null) {
                ft.hide(oldNavButton.getFragment());
            }
        }
        if (newNavButton != null) {
            // Fragments are created lazily: the first visit instantiates the button's class and
            // adds it under the button's tag. Later visits only show the hidden instance, so a tab
            // keeps its state across switches.
            if (newNavButton.getFragment() == null) {
                Fragment fragment = Fragment.instantiate(mContext, newNavButton.getClx().getName(), null);
                ft.add(mContainerId, fragment, newNavButton.getTag());
                newNavButton.setFragment(fragment);
            } else {
                ft.show(newNavButton.getFragment());
            }
        }
        ft.commit();
    }

    private void onReselect(NavigationButton navigationButton) {
        if (mOnNavigationReselectListener != null) {
            mOnNavigationReselectListener.onReselect(navigationButton);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * Forwards the count to the main tab's red dot, and the null check covers calls made before
     * the views are bound.
     */
    public void onWorkBenchChanges(int totalNum) {
        if (mNavMain != null) {
            mNavMain.showRedDot(totalNum);
        }
    }

    public interface OnNavigationReselectListener {
        void onReselect(NavigationButton navigationButton);
    }

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_nav;
    }

}
