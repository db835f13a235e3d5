/*
 * Lists the user's past feedback entries, each with its problem type, text, time, and either a
 * pending marker or the support reply. initData hides the empty layout, sets up the recycler view
 * with an adapter over mList, then loads the list. The request callback replaces the contents of
 * mList and refreshes the adapter. The adapter and the callback share the one mList instance, so
 * it is cleared and refilled rather than replaced.
 */
package cn.talrolor.cdb.modules.settings;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.talrolor.cdb.Adapter.smartAdapter.BaseRecyclerAdapter;
import cn.talrolor.cdb.Adapter.smartAdapter.SmartViewHolder;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.SuggestBean;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.EmptyLayout;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.ybq.android.spinkit.style.Circle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FeedRecodActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.llEmpty)
    EmptyLayout llEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private List<SuggestBean> mList = new ArrayList<>();

    private BaseRecyclerAdapter<SuggestBean> mAdapter;

    @Override
    protected void initData() {
        super.initData();
        // HIDE_LAYOUT hides the empty-state view, so the list area shows from the start.
        llEmpty.setErrorType(EmptyLayout.HIDE_LAYOUT);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(FeedRecodActivity.this));
        // The adapter is kept in mAdapter so the load callback can refresh it later.
        recyclerView.setAdapter(mAdapter = new BaseRecyclerAdapter<SuggestBean>(mList, R.layout.item_feed_record_layout, FeedRecodActivity.this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, SuggestBean model, int position) {

                TextView tvState = (TextView) holder.getView(R.id.tvState);
                TextView tvReply = (TextView) holder.getView(R.id.tvReply);

                TextView tvContent = (TextView) holder.getView(R.id.tvContent);
                TextView tvType = (TextView) holder.getView(R.id.tvType);
                TextView tvFeedTime = (TextView) holder.getView(R.id.tvFeedTime);
                tvType.setText("问题类型：" + model.getTitle());
                tvContent.setText(model.getProblem());
                // createTime is read as epoch milliseconds and formatted with the pattern MM-dd
                // HH:mm in the device locale.
                tvFeedTime.setText(TimeUtils.millis2String(model.getCreateTime(), new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())));

                // An empty or null answer means no reply yet, so the state label shows and the
                // reply view hides. Otherwise the reply shows with its prefix in the blue colour.
                // Both branches set both views because recycled rows would otherwise keep the
                // previous row's visibility.
                if (TextUtils.isEmpty(model.getAnswer())) {
                    tvState.setVisibility(View.VISIBLE);
                    tvReply.setVisibility(View.GONE);
                } else {
                    tvState.setVisibility(View.GONE);
                    tvReply.setVisibility(View.VISIBLE);
                    tvReply.setText(new SpanUtils().append("客服回复：")
                            .setForegroundColor(ContextCompat.getColor(FeedRecodActivity.this, R.color.home_txt_blue_color))
                            .append(model.getAnswer())
                            .create());
                }
            }
        });
        getSuggestList();

    }

    private void getSuggestList() {

        // addRequest receives the callback before subscribe is called, so the callback is
        // registered before any result can arrive.
        Callback<List<SuggestBean>> listCallback = new Callback<List<SuggestBean>>(FeedRecodActivity.this, "正在加载", new Circle()) {
            @Override
            public void onNext(List<SuggestBean> voucherBeans) {
                // Clearing and then calling addAll keeps the same list object the adapter was
                // built with; an empty result leaves the list empty.
                mList.clear();
                mList.addAll(voucherBeans);
                mAdapter.refresh(mList);

            }
        };
        addRequest(listCallback);
        new AppRequest()
                .suggestList()
                .subscribe(listCallback);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setMiddleTitleText("反馈记录")
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_feed_record_layout;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }
}
