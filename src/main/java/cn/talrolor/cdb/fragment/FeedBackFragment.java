/*
 * Feedback screen. On data init it requests the suggestion list and shows how many entries came
 * back. Two clickable views open the feedback form and the record list activities. The request
 * callback is registered with addRequest before the request is subscribed.
 */
package cn.talrolor.cdb.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseFragment;
import cn.talrolor.cdb.entity.SuggestBean;
import cn.talrolor.cdb.modules.settings.FeedRecodActivity;
import cn.talrolor.cdb.modules.settings.FeedbackActivity;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;

import com.github.ybq.android.spinkit.style.Circle;

import java.util.List;

public class FeedBackFragment extends BaseFragment {

    @BindView(R.id.tvRecords)
    TextView tvRecords;

    private void getSuggestList() {
        // The callback gets the host activity, a loading message and a Circle spinner style;
        // onNext receives the whole list at once.
        Callback<List<SuggestBean>> callback = new Callback<List<SuggestBean>>(getActivity(), "正在加载", new Circle()) {
            @Override
            public void onNext(List<SuggestBean> suggestBeans) {
                // Only the count is shown: three items give 3条反馈记录 and an empty list gives 0条反馈记录.
                tvRecords.setText(suggestBeans.size() + "条反馈记录");
            }
        };
        // Registering before subscribe means the callback is already known to the fragment when
        // the request starts.
        addRequest(callback);
        new AppRequest().suggestList()
                .subscribe(callback);
    }

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_feedback_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        getSuggestList();
    }

    @OnClick({R.id.tvFeedback, R.id.llRecord})
    public void onViewClick(View view) {
        // Each branch starts a new activity from this fragment; other ids do nothing.
        switch (view.getId()) {
            case R.id.tvFeedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.llRecord:
                startActivity(new Intent(getActivity(), FeedRecodActivity.class));
                break;
        }
    }
}
