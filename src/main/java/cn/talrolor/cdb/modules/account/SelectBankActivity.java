/*
 * Lets the user pick an account bank from a server-supplied list and returns it to the caller as
 * the "bankBean" extra. initData reads any earlier choice from the launching intent, sets up a
 * single-choice list and fetches the bank types. When the list arrives, the row whose id matches
 * the earlier choice is pre-checked. Tapping a row, or pressing the title bar's back button while
 * a row is checked, sets RESULT_OK with the checked bean and finishes.
 */
package cn.talrolor.cdb.modules.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cn.talrolor.cdb.Adapter.BankSelectorAdapter;
import cn.talrolor.cdb.Log.TLog;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.BankTypeBean;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 开户银行
 */
public class SelectBankActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.listBank)
    ListView listBank;


    private BankSelectorAdapter cardAdapter;
    private List<BankTypeBean> mList = new ArrayList<>();
    private BankTypeBean selectBean; //已选银行

    @Override
    protected void initData() {
        super.initData();

        // The extra is optional; without it selectBean stays null and no row is pre-checked.
        if (getIntent().getSerializableExtra("bankBean") != null) {
            selectBean = (BankTypeBean) getIntent().getSerializableExtra("bankBean");
            TLog.i(TAG, "selectBean:" + new Gson().toJson(selectBean));

        }

        listBank.setDividerHeight(0);
        listBank.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        cardAdapter = new BankSelectorAdapter(this, mList);
        listBank.setAdapter(cardAdapter);
        listBank.setOnItemClickListener(this);
        getBankTypeList();
    }

    //银行列表
    private void getBankTypeList() {
        Callback<List<BankTypeBean>> subscriber = new Callback<List<BankTypeBean>>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(List<BankTypeBean> list) {
                // mList is refilled in place before updateData, so the checked positions set below
                // index the same rows the adapter shows.
                mList.clear();
                mList.addAll(list);
                for (int i = 0; i < list.size(); i++) {
                    BankTypeBean bankBean = list.get(i);
                    if (selectBean != null) {
                        // Rows are matched by getId. In single-choice mode each setItemChecked
                        // replaces the previous check, so if several rows share the id, the last
                        // one ends up checked.
                        if (selectBean.getId().equals(bankBean.getId())) {
                            listBank.setItemChecked(i, true);
                        }
                    }
                }

                cardAdapter.updateData(mList);
            }
        };
        addRequest(subscriber);
        new AppRequest().findBankNameList().subscribe(subscriber);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_select_bank_layout;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBuilder builder = new TitleBuilder(this);

        builder.setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no row checked, no result is set, so the caller receives the
                        // default RESULT_CANCELED.
                        if (listBank.getCheckedItemCount() > 0) {
                            Intent mIntent = new Intent();
                            mIntent.putExtra("bankBean", (Serializable) mList.get(listBank.getCheckedItemPosition()));
                            setResult(RESULT_OK, mIntent);
                        }
                        finish();
                    }
                })
                .setMiddleTitleText("开户行");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The empty-list guard stops the get call from running when the fetch has not filled
        // mList. The checked position comes from the list's single-choice state, which is updated
        // before this listener runs.
        if (mList != null && mList.size() > 0) {
            Intent mIntent = new Intent();
            int pos = listBank.getCheckedItemPosition();
            mIntent.putExtra("bankBean", mList.get(pos));
            setResult(RESULT_OK, mIntent);
            finish();
        }
    }
}
