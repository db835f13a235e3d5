/*
 * Shows an about screen whose content area switches between an FAQ fragment and a feedback
 * fragment through a radio group. initData restores or adds the FAQ fragment first. On each radio
 * change it gets the cached fragment from initFragment and passes it to switchContent, which hides
 * the current fragment and shows or adds the chosen one. initDisplayFragment must set mCurFragment
 * before any switch, since switchContent hides it.
 */
package cn.talrolor.cdb.modules.settings;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.base.BaseFragment;
import cn.talrolor.cdb.fragment.FaqFragment;
import cn.talrolor.cdb.fragment.FeedBackFragment;
import cn.talrolor.cdb.widget.TitleBuilder;

/**
 * desc   :关于我们
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.ftRadioGroup)
    RadioGroup ftRadioGroup;

    private FaqFragment mFagFragment;
    private FeedBackFragment mFeedbackFragment;
    /**
     * Tags let the fragment manager return the same fragments after the activity is recreated.
     */
    private static final String TAG_FAQ = "about_faq";
    private static final String TAG_FEEDBACK = "about_feedback";
    private Fragment mCurFragment;

    @Override
    protected void initData() {
        super.initData();
        initDisplayFragment();
        ftRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                if (checkedId == R.id.rdbtnfaq) {
                    switchContent(initFragment(0));

                } else if (checkedId == R.id.rdbtnfb) {
                    switchContent(initFragment(1));
                }
            }
        });

    }

    private void initDisplayFragment() {

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the manager still holds the fragments, so they are reused by tag rather
        // than added a second time.
        Fragment restoredFaq = fm.findFragmentByTag(TAG_FAQ);
        Fragment restoredFeedback = fm.findFragmentByTag(TAG_FEEDBACK);
        if (restoredFaq instanceof FaqFragment) {
            mFagFragment = (FaqFragment) restoredFaq;
        }
        if (restoredFeedback instanceof FeedBackFragment) {
            mFeedbackFragment = (FeedBackFragment) restoredFeedback;
        }
        // The early return happens only when the FAQ fragment was restored; the visible fragment
        // becomes current, with feedback chosen when it exists and is not hidden.
        if (mFagFragment != null) {
            mCurFragment = (mFeedbackFragment != null && !mFeedbackFragment.isHidden())
                    ? mFeedbackFragment : mFagFragment;
            return;
        }

        FragmentTransaction transaction = fm.beginTransaction();

        transaction.add(R.id.about_fragment, initFragment(0), TAG_FAQ);
        transaction.commit();
        mCurFragment = initFragment(0);
    }

    /**
     * Type 0 gives the FAQ fragment and 1 the feedback fragment, each created once and cached in
     * its field; any other type returns null.
     */
    private Fragment initFragment(int type) {
        BaseFragment fragment = null;
        switch (type) {
            case 0:
                if (mFagFragment == null) {
                    mFagFragment = new FaqFragment();
                }
                fragment = mFagFragment;
                break;
            case 1:
                if (mFeedbackFragment == null) {
                    mFeedbackFragment = new FeedBackFragment();

                }
                fragment = mFeedbackFragment;
                break;
        }
        return fragment;
    }

    private void switchContent(Fragment fragment) {
        // Choosing the fragment that is already shown does nothing.
        if (mCurFragment != fragment) {

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A fragment is added on its first display, with its tag chosen by identity; later it
            // is only shown, so switching back keeps the existing instance.
            if (!fragment.isAdded()) {
                transaction.hide(mCurFragment).add(R.id.about_fragment, fragment,
                        fragment == mFagFragment ? TAG_FAQ : TAG_FEEDBACK).commit();
            } else {
                transaction.hide(mCurFragment).show(fragment).commit();
            }
            mCurFragment = fragment;
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .setMiddleTitleText("关于我们")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_about_us_layout;
    }
}
