/*
 * Shows one month's withdrawal records in a list with pull-to-refresh and load-more paging, and
 * opens a record's detail screen when a row is tapped. initData must run after the views are
 * bound. It prepares the footer, the refresh listeners and the month picker, attaches the adapter
 * to the shared recordBeanList, and then requests page 1 for the current month. Refresh, month
 * changes and load-more all call withDrawRecord, which reads the shared page and createTime
 * fields. Its callback recomputes totalPage, replaces or extends the list, and toggles load-more,
 * the end footer and the empty-state text.
 */
package cn.talrolor.cdb.modules.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.Adapter.WithDrawRecordAdapter;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.WithDrawRecordBean;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.TitleBuilder;
import cn.talrolor.cdb.widget.datepick.CustomDatePicker;

import com.github.ybq.android.spinkit.style.Circle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WithDrawRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.listRecord)
    ListView listRecord;
    @BindView(R.id.tvDateShow)
    TextView tvDateShow;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;//刷新控件
    /**
     * Marks the end of the list under the last page; it is null until initFootView runs, and both
     * footer helpers skip it while null.
     */
    private View footView;//自定义的底部视图

    //分页页码
    private int page = 1;
    /**
     * Recomputed from the server's total count in each successful response; load-more stops
     * requesting once page reaches it.
     */
    private int totalPage = 1;
    private int pageSize = 20;//一页显示数量
    /**
     * Month filter sent with every request in yyyy-MM form; initDatePick sets it to the current
     * month before the first load.
     */
    private String createTime = ""; //查找时间

    /**
     * The adapter is built on this exact list object, so it is cleared and refilled in place and
     * never replaced.
     */
    private List<WithDrawRecordBean.DrawMoneyRecordsBean> recordBeanList = new ArrayList<>();

    private WithDrawRecordAdapter adapter;
    private CustomDatePicker customDatePicker;

    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setMiddleTitleText("提现记录")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }


    /**
     * Requests whatever page the page field holds, so callers must set page before calling; the
     * page size is sent as the literal 20.
     */
    private void withDrawRecord(String time) {

        Callback<WithDrawRecordBean> callback = new Callback<WithDrawRecordBean>(this, "正在加载", new Circle()) {
            @Override
            public void onError(Throwable e) {
                // On failure the screen falls back to the empty state: rows cleared, both
                // indicators finished, load-more disabled and the end footer removed.
                dismissDialog();
                //一般用于接口调用失败时，页面显示默认数据
                recordBeanList.clear();
                adapter.updateData(recordBeanList);
                mRefreshLayout.setEnableLoadmore(false);//去掉加载功能
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();
                removeFootView();
                tvNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(WithDrawRecordBean withDrawRecordBean) {
                //根据总数量计算总页数
                if (withDrawRecordBean.getCount() % pageSize > 0) {
                    totalPage = withDrawRecordBean.getCount() / pageSize + 1;
                } else {
                    totalPage = withDrawRecordBean.getCount() / pageSize;
                }
                // Page 1 means a refresh or a month change, so load-more is re-enabled, the end
                // footer removed and old rows discarded before the new ones are added.
                if (page == 1) {
                    mRefreshLayout.setEnableLoadmore(true);
                    removeFootView();
                    recordBeanList.clear();
                    recordBeanList.addAll(withDrawRecordBean.getDrawMoneyRecords());
                } else {
                    recordBeanList.addAll(withDrawRecordBean.getDrawMoneyRecords());
                }
                // Both sizes must be zero: an empty later page still leaves earlier rows in the
                // list, so that case goes to the else branch instead.
                if (withDrawRecordBean.getDrawMoneyRecords().size() == 0 && recordBeanList.size() == 0) {
                    //表示本月没有数据
                    mRefreshLayout.setEnableLoadmore(false);//去掉加载功能
                    tvNoData.setVisibility(View.VISIBLE);
                    
                } else {
                    // A page with fewer than 20 rows is taken as the last one, so load-more is
                    // turned off and the end footer is shown.
                    if (withDrawRecordBean.getDrawMoneyRecords().size() < 20) {
                        //表示没有更多数据了
                        mRefreshLayout.setEnableLoadmore(false);//去掉加载功能
                        //加载底部视图
                        setFootView();
                    }
                    tvNoData.setVisibility(View.GONE);
                }
                // Both indicators are finished whichever gesture started the request, since only
                // one of them is actually running.
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();
                adapter.updateData(recordBeanList);
            }
        };
        addRequest(callback);
        new AppRequest().withdrawRecord(time, page + "", "20")
                .subscribe(callback);
    }


    //初始化footView
    private void initFootView() {
        // Inflated without a parent so the same view can be added to and removed from the list as
        // a footer many times.
        footView = getLayoutInflater().inflate(R.layout.my_custom_foot_layout, null);
    }

    //加载上footView
    private void setFootView() {
        if (footView != null) {
            // Removing first keeps the footer from being added twice when several short pages
            // arrive; adding it as non-selectable keeps taps on it from reaching onItemClick.
            listRecord.removeFooterView(footView);
            listRecord.addFooterView(footView, null, false);
        }
    }

    //移除footView
    private void removeFootView() {
        if (footView != null) {
            listRecord.removeFooterView(footView);
        }
    }


    //初始化下拉刷新
    private void initRefreshLayout() {
        // With auto load-more on, scrolling to the bottom triggers onLoadmore without a pull
        // gesture.
        mRefreshLayout.setEnableAutoLoadmore(true);//设置是否开启自动加载
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新数据
                page = 1;
                withDrawRecord(createTime);

            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Asks for another page only while one remains; otherwise the indicator is
                // finished so the spinner does not stay visible.
                if (page < totalPage) {
                    page++;
                    //加载更多数据
                    withDrawRecord(createTime);
                } else {
                    mRefreshLayout.finishLoadmore();
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        initFootView();
        initRefreshLayout();
        initDatePick();
        listRecord.setDividerHeight(0);
        // The adapter holds recordBeanList itself, and updateData is later passed that same list.
        adapter = new WithDrawRecordAdapter(this, recordBeanList);
        listRecord.setAdapter(adapter);
        listRecord.setOnItemClickListener(this);
        // createTime already holds the current month here because initDatePick ran just above.
        withDrawRecord(createTime);
    }

    /**
     * 初始化日期选择器
     */
    private void initDatePick() {
        //使用自定义的
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        // Two formats of the same moment: the label uses the yyyy年MM月 form, and createTime uses
        // the yyyy-MM form that the request sends.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        String defaultTimeStr = sdf.format(new Date());
        createTime = sf.format(new Date());
        //设置默认选择时间
        tvDateShow.setText(defaultTimeStr);
        //初始年 月 日
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // An empty result is ignored; otherwise the picker's yyyy-MM string becomes the
                // filter and is shown after turning the dash into 年 and appending 月.
                if (!TextUtils.isEmpty(time)) {
                    createTime = time;
                    tvDateShow.setText(time.replace("-", "年") + "月");
                    //切换月份后从第一页开始，调取相应月份的提现记录
                    page = 1;
                    withDrawRecord(createTime);
                }
            }
        }, "2018-01-01 00:00", "2030-01-01 00:00"); // 初始化date时间
        customDatePicker.setTitle("请选择日期");
        customDatePicker.showYearMonth(false);//不显示日 只显示年月 两个滚轮
        customDatePicker.setIsLoop(false); //不允许循环滚动
    }

    @OnClick(R.id.tvDateShow)
    public void onViewCLick(View v) {
        switch (v.getId()) {
            case R.id.tvDateShow:
                String dataBefore = tvDateShow.getText().toString();
                // Turns the label back into yyyy-MM form so the picker opens on the month
                // currently shown.
                String str = dataBefore.replace("年", "-").replace("月", "");
                customDatePicker.show(str);
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_with_draw_record_layout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, WithDrawInfoActivity.class);
        // Positions map directly into recordBeanList because the list has no header and the footer
        // cannot be clicked.
        intent.putExtra("id", recordBeanList.get(position).getId());
        startActivity(intent);
    }
}
