/*
 * Shows a two-tab screen of consumption records, one pager page per tab, and is opened with
 * startActivityForResult so its choice can go back to the caller. redirectTo puts the optional
 * orders JSON and order type into the intent. initData reads them back, gives the same JSON to
 * both page fragments and picks the starting tab from the type. initTitle adds a back button that
 * finishes the screen.
 */
package cn.talrolor.cdb.modules.car;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.talrolor.cdb.Adapter.TabLayoutAdapter;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.fragment.consume.ConsumeFragment;
import cn.talrolor.cdb.fragment.consume.ConsumeMonFragment;
import cn.talrolor.cdb.modules.account.InvoiceActivity;
import cn.talrolor.cdb.utils.TabUtils;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConsumeRecordActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;

    public static String EXTRA_FROM_ORDER_TYPE = "EXTRA_FROM_ORDER_TYPE";//"1"时默认显示月卡消费页

    /**
     * Null or empty strings are not put into the intent, so the receiving screen reads null for
     * them. The result comes back to the caller's onActivityResult with request code
     * InvoiceActivity.REQ_CONUSME.
     */
    public static void redirectTo(Activity activity,String ordersType, String orders) {
        Intent intent = new Intent(activity, ConsumeRecordActivity.class);
        if (!TextUtils.isEmpty(orders))
            intent.putExtra(InvoiceActivity.EXTRA_ORDERS, orders);
        if (!TextUtils.isEmpty(ordersType))
            intent.putExtra(EXTRA_FROM_ORDER_TYPE, ordersType);
        activity.startActivityForResult(intent, InvoiceActivity.REQ_CONUSME);
    }


    /**
     * Title 0 labels the ConsumeFragment page and title 1 labels the ConsumeMonFragment page,
     * because initData adds the fragments in that same order.
     */
    private List<String> getTitles() {
        return Arrays.asList("临停消费", "月卡消费");
    }

    @Override
    protected void initData() {
        super.initData();
        List<Fragment> fragments = new ArrayList<>();
        // This is null when redirectTo got an empty orders string, and both fragments receive that
        // same value.
        String invoiceJson = getIntent().getStringExtra(InvoiceActivity.EXTRA_ORDERS);
        fragments.add(ConsumeFragment.newInstance(invoiceJson));
        fragments.add(ConsumeMonFragment.newInstance(invoiceJson));
        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), getTitles(),null,fragments);
        viewPage.setAdapter(tabLayoutAdapter);
        // Only the exact string "1" opens page 1. A missing extra reads as null and opens page 0,
        // like any other value.
        if ("1".equals(getIntent().getStringExtra(EXTRA_FROM_ORDER_TYPE))) {
            viewPage.setCurrentItem(1);
        }else{
            viewPage.setCurrentItem(0);
        }
        // This call comes after the adapter and current item are set, so the tabs are built from
        // the adapter's pages and start on the page chosen above.
        tabLayout.setupWithViewPager(viewPage);
        // The indicator change is posted instead of called directly, so it runs after this setup
        // has finished and the tabs created above exist.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicator(tabLayout, 50, 50);
            }
        });
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).setMiddleTitleText("选择消费记录")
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
        return R.layout.item_consume_record_layout;
    }
}
