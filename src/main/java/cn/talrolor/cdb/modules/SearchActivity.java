/*
 * Place search screen. Typing is debounced through mHandler, which sends a suggestion request for
 * the current city 500 ms after the last edit; the results are filtered into listSuggest, while
 * empty input shows up to ten saved searches from the local database in listHistory. The voice
 * button asks for RECORD_AUDIO and then opens a speech dialog whose text fills the input, so the
 * typed-search path runs next. Tapping a history or suggestion row records it in history, then
 * either returns key, Lat and Lon with result code 666 to an existing StopSuggestActivity or
 * starts a new one, and finishes in both cases.
 */
package cn.talrolor.cdb.modules;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.Adapter.SearchHisAdapter;
import cn.talrolor.cdb.Adapter.SuggestInfoAdapter;
import cn.talrolor.cdb.App;
import cn.talrolor.cdb.Log.TLog;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.HistorySearchBean;
import cn.talrolor.cdb.entity.XunFeiBean;
import cn.talrolor.cdb.greendao.EntityManager;
import cn.talrolor.cdb.greendao.HistorySearchBeanDao;
import cn.talrolor.cdb.manager.AppManager;
import cn.talrolor.cdb.utils.PermissionsUtils;
import cn.talrolor.cdb.widget.ClearEditView;
import cn.talrolor.cdb.widget.dialog.CustomAlertDialog;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements OnGetPoiSearchResultListener, OnGetSuggestionResultListener, AdapterView.OnItemClickListener {
    @BindView(R.id.listHistory)
    ListView listHistory;
    @BindView(R.id.listSuggest)
    ListView listSuggest;
    @BindView(R.id.etInput)
    ClearEditView etInput;
    private PoiSearch mPoiSearch;
    private SuggestionSearch mSuggestionSearch;
    private View footView;
    private SuggestInfoAdapter sugAdapter;
    /**
     * Shared with sugAdapter, so it is cleared and refilled in place and then the adapter is
     * notified; it is never replaced.
     */
    private List<SuggestionResult.SuggestionInfo> suggestList = new ArrayList<>();
    /**
     * Shared with searchHisAdapter in the same way; positions in it line up with rows in
     * listHistory, and the footer comes after them.
     */
    private List<HistorySearchBean> historyList = new ArrayList<>();
    private static final int MSG_SEARCH = 1;
    private SearchHisAdapter searchHisAdapter;
    private HistorySearchBeanDao historyDao;
    /**
     * Every message triggers a request, whatever its what value. The text is read when the message
     * fires rather than when it was queued, so the request always uses the latest input.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                    .keyword(etInput.getText().toString()).city(App.getCityName()));
        }
    };

    /**
     * The "voice" extra is read by initAdapter; when it is true, voice input opens as soon as the
     * screen is set up.
     */
    public static void redirectTo(Context context, boolean isVoice, String from) {
        Intent i = new Intent(context, SearchActivity.class);
        i.putExtra("voice", isVoice);
        i.putExtra("from", from);
        context.startActivity(i);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        historyDao = EntityManager.getInstance().getHistoryBeanDao();
        // Listener is attached before initAdapter, so text set later by voice input also goes
        // through the debounce below.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cancelling the pending message means only the last edit in a burst sends a
                // request; for example, typing "a" and then "ab" 200 ms apart removes the first
                // message, and one request for "ab" fires 500 ms after the second edit.
                if (mHandler.hasMessages(MSG_SEARCH)) {
                    mHandler.removeMessages(MSG_SEARCH);
                }
                // Empty input brings back the history list; clearing the text only removes the
                // pending request and leaves the suggestion list's visibility unchanged.
                if (TextUtils.isEmpty(s)) {
                    listHistory.setVisibility(View.VISIBLE);
                } else {
                    listHistory.setVisibility(View.GONE);
                    mHandler.sendEmptyMessageDelayed(MSG_SEARCH, 500);
                }
            }
        });
        initAdapter();
    }

    @OnClick({R.id.imgBack, R.id.imgVoice})
    public void onViewClick(View view) {
        int i = view.getId();
        if (i == R.id.imgBack) {
            finish();
        } else if (i == R.id.imgVoice) {
            startVoice();
        }
    }

    public void onRecognise() {
        RecognizerDialog dialog = new RecognizerDialog(this, null);
        dialog.setParameter("language", "zh_cn");
        dialog.setParameter("accent", "mandarin");
        dialog.setParameter("vad_bos", "4000");//设置开始说话前的静默超时时间
        // vad_eos is the matching silence limit after speech ends, set to 1000 ms.
        dialog.setParameter("vad_eos", "1000");
        dialog.setListener(mRecognizerDialogListener);
        dialog.show();
        // The lookup comes after show() so that the dialog's view tree exists; the view tagged
        // "textlink" has its text emptied.
        TextView txt = (TextView) dialog.getWindow().getDecorView().findViewWithTag("textlink");
        txt.setText("");
    }

    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            // Results flagged true are skipped; every other result replaces the whole input, and
            // that edit starts a debounced suggestion search through the TextWatcher.
            if (b) return;
            etInput.setText(parseData(recognizerResult.getResultString()));
            // The cursor moves to the end only when the parsed text is non-empty, since
            // setSelection needs a valid index.
            if (parseData(recognizerResult.getResultString()).length() > 0)
                etInput.setSelection(parseData(recognizerResult.getResultString()).length());
        }

        @Override
        public void onError(SpeechError speechError) {

        }
    };

    /**
     * Concatenates the first candidate word of every segment in the recognizer's JSON; for
     * example, segments [{cw:[{w:"A"}]}, {cw:[{w:"B"},{w:"C"}]}] produce "AB".
     */
    private String parseData(String results) {
        Gson gson = new Gson();
        XunFeiBean resBean = gson.fromJson(results, XunFeiBean.class);
        StringBuilder builder = new StringBuilder();
        for (XunFeiBean.WS ws : resBean.ws) {
            builder.append(ws.cw.get(0).w);
        }
        return builder.toString();
    }

    /**
     * Recognition starts only from the success callback, so without the microphone permission no
     * dialog opens.
     */
    private void startVoice() {
        new PermissionsUtils().callPermissions(SearchActivity.this, new PermissionsUtils.OnPermissionGetCallBack() {
            @Override
            public void onGetSuccess() {
                onRecognise();
            }
        }, Manifest.permission.RECORD_AUDIO);

    }

    private void initAdapter() {
        // Voice input is requested before the lists are set up; the dialog and its result arrive
        // asynchronously, after this method returns.
        if (getIntent().getBooleanExtra("voice", false))
            startVoice();
        sugAdapter = new SuggestInfoAdapter(this, suggestList);
        listSuggest.setAdapter(sugAdapter);
        listSuggest.setDividerHeight(0);
        listSuggest.setOnItemClickListener(this);
        // The list is cleared first so that a repeated call does not duplicate rows.
        historyList.clear();
        historyList.addAll(queryList());

        // One footer instance is inflated and kept in a field, so the confirm handler can remove
        // exactly the view that was added.
        footView = getLayoutInflater().inflate(R.layout.foot_search_layout, null);
        footView.findViewById(R.id.tvClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomAlertDialog dialog = new CustomAlertDialog(SearchActivity.this);
                // Confirming empties both the shown list and the table, then drops the footer;
                // cancelling does nothing.
                dialog.builder().setTitle("清空提示").setMsg("确定要清空搜索历史吗？").setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearAll();
                        listHistory.removeFooterView(footView);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }
        });
        // The clear-history footer is added only when there is something to clear.
        if (historyList.size() > 0) {
            listHistory.addFooterView(footView);
        }
        searchHisAdapter = new SearchHisAdapter(this, historyList);
        listHistory.setAdapter(searchHisAdapter);
        listHistory.setDividerHeight(0);
        listHistory.setOnItemClickListener(this);
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    protected void onDestroy() {
        // Removing pending messages stops a delayed request from reaching mSuggestionSearch after
        // it has been destroyed below.
        mHandler.removeCallbacksAndMessages(null);
        if (mPoiSearch != null) mPoiSearch.destroy();
        if (mSuggestionSearch != null) mSuggestionSearch.destroy();
        super.onDestroy();
    }

    /**
     * The adapter shares historyList, so clearing it and notifying updates the screen before the
     * rows are deleted from the database.
     */
    private void clearAll() {
        historyList.clear();
        searchHisAdapter.notifyDataSetChanged();
        historyDao.deleteAll();
    }

    private void delete() {
        HistorySearchBean bean = historyDao.queryBuilder()
                .where(HistorySearchBeanDao.Properties.Key.eq("停车场"))
                .build()
                .unique();
        if (bean != null) historyDao.deleteByKey(bean.getId());
    }

    /**
     * A row is inserted only when no row has the same key, so reselecting an entry keeps the
     * existing row and its stored city, district, coordinates and uid unchanged.
     */
    private void add(String key, String city, String district, double Lat, double Lon, String uid) {
        HistorySearchBean bean = historyDao.queryBuilder()
                .where(HistorySearchBeanDao.Properties.Key.eq(key))
                .build()
                .unique();
        if (bean == null) {
            bean = new HistorySearchBean(null, key, city, district, Lat, Lon, uid);
            historyDao.insert(bean);
        }
    }

    private void update(String oldKey) {
        HistorySearchBean bean = historyDao.queryBuilder()
                .where(HistorySearchBeanDao.Properties.Key.eq(oldKey))
                .build()
                .unique();
        if (bean != null) {
            bean.setKey("厦门大学");
            historyDao.update(bean);
        }
    }

    private List<HistorySearchBean> queryList() {
        // Only rows with a non-empty key are returned, at most ten, in the query builder's default
        // order.
        return historyDao.queryBuilder().where(HistorySearchBeanDao.Properties.Key.notEq("")).limit(10).build().list();
    }


    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // A null result or a null suggestion list leaves the current suggestions on screen.
        if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
            return;
        }
        TLog.i(TAG, "suggest result：" + suggestionResult.toString());
        suggestList.clear();
        for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
            // Entries without a key or a point are dropped because onItemClick reads info.key and
            // info.pt without null checks.
            if (info.key != null && info.pt != null) {
                suggestList.add(info);
            }
        }
        listSuggest.setVisibility(View.VISIBLE);
        sugAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists share this listener, so the parent's id selects the branch.
        switch (parent.getId()) {
            case R.id.listHistory:
                // The footer row sits at position historyList.size(); with 3 saved entries, a tap
                // on the footer arrives as position 3 and is ignored here.
                if (position >= historyList.size()) break;
                HistorySearchBean historySearchBean = historyList.get(position);
                add(historySearchBean.getKey(), historySearchBean.getCity(), historySearchBean.getDistrict(),
                        historySearchBean.getLat(), historySearchBean.getLon(), historySearchBean.getUid());
                // When a StopSuggestActivity already exists, the choice goes back to it as a
                // result with code 666; otherwise a new one is started with the same extras.
                if (AppManager.getActivity(StopSuggestActivity.class) != null) {
                    Intent intent = new Intent();
                    intent.putExtra("key", historySearchBean.getKey());
                    intent.putExtra("Lat", historySearchBean.getLat());
                    intent.putExtra("Lon", historySearchBean.getLon());
                    setResult(666, intent);
                    this.finish();
                } else {
                    Intent intent = new Intent(this, StopSuggestActivity.class);
                    intent.putExtra("key", historySearchBean.getKey());
                    intent.putExtra("Lat", historySearchBean.getLat());
                    intent.putExtra("Lon", historySearchBean.getLon());
                    startActivity(intent);
                    this.finish();
                }
                break;
            case R.id.listSuggest:
                // No bounds check is needed here because listSuggest has no footer, so every
                // position maps to suggestList.
                SuggestionResult.SuggestionInfo info = suggestList.get(position);
                Intent intent = new Intent();
                intent.putExtra("key", info.key);
                intent.putExtra("Lat", info.pt.latitude);
                intent.putExtra("Lon", info.pt.longitude);
                // The suggestion is written to history before the screen routes and finishes.
                add(info.key, info.city, info.district, info.pt.latitude, info.pt.longitude, info.uid);
                if (AppManager.getActivity(StopSuggestActivity.class) != null) {
                    setResult(666, intent);
                    this.finish();
                } else {
                    intent.setClass(this, StopSuggestActivity.class);
                    startActivity(intent);
                    this.finish();
                }
                break;
        }
    }
}
