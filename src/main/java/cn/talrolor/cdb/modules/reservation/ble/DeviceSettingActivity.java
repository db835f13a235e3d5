/*
 * Runs a screen for setting up BLE hubs. initData seeds an in-memory whitelist and configures the
 * single-connection manager; isBleOK then either asks the user to turn Bluetooth on or starts a
 * scan, and the scan fills the drawer list with devices whose names begin with CP_ or cp_. Tapping
 * a hub connects to it, and the connect callbacks set its state field: 2 once notifications are
 * enabled, 3 after any failure or disconnect. Each button, gated by checkHub, opens a dialog or
 * sends one APDU to curHub through SendAPDU; the callbacks show and hide a loading dialog and
 * report through toasts. The hub whitelist is read page by page into rosterList.
 */
package cn.talrolor.cdb.modules.reservation.ble;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.os.ConditionVariable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.blelibrary.BLEManager;
import cn.talrolor.blelibrary.connect.BLEConnectThread;
import cn.talrolor.blelibrary.connect.BLESingleConnect;
import cn.talrolor.blelibrary.scan.BLEScanThread;
import cn.talrolor.blelibrary.util.APDUPackage;
import cn.talrolor.blelibrary.util.SendAPDU;
import cn.talrolor.blelibrary.util.WifiUtils;
import cn.talrolor.blelibrary.view.CommonDialog;
import cn.talrolor.blelibrary.view.LoadingProgressDialog;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.modules.reservation.adapter.AddRosterListAdapter;
import cn.talrolor.cdb.modules.reservation.adapter.BaseAdapter;
import cn.talrolor.cdb.modules.reservation.adapter.BaseViewHolder;
import cn.talrolor.cdb.modules.reservation.adapter.HubListAdapter;
import cn.talrolor.cdb.modules.reservation.adapter.RosterListAdapter;
import cn.talrolor.cdb.modules.reservation.bean.APDU;
import cn.talrolor.cdb.modules.reservation.bean.HubBean;
import cn.talrolor.cdb.modules.reservation.bean.RosterBean;
import cn.talrolor.blelibrary.util.DialogUtil;
import cn.talrolor.cdb.utils.DimensionUtil;
import cn.talrolor.cdb.utils.ToastUtils;
import cn.talrolor.cdb.widget.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

public class DeviceSettingActivity extends BaseActivity implements BLESingleConnect.OnConnectCallback {

    /**
     * Request code that onActivityResult matches to release the thread waiting on the
     * enable-Bluetooth prompt.
     */
    private final int REQUEST_CODE_ENABLE_BLE = 10000;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.srf_dev)
    SwipeRefreshLayout srf_dev;

    /**
     * Assigned by the prompt thread in isBleOK, then opened and reset to null in onActivityResult.
     * isBleOK starts a new prompt thread only while this is null.
     */
    private ConditionVariable cv;

    /**
     * Hubs shown in the drawer. The list is rebuilt when each scan starts and grows from the scan
     * callbacks; the adapter is bound to this same list object.
     */
    private List<HubBean> deviceList = new ArrayList<>();
    private HubListAdapter adapter;
    /**
     * Hub that every command targets. It is set when a drawer item is tapped, and checkHub
     * requires its state to be 2.
     */
    private HubBean curHub;

    @BindView(R.id.cb_sounce)
    CheckBox cbQuiet;

    /**
     * The dialogs and their adapters are built on first use and then reused. The lists they show
     * are refilled in place, so each adapter keeps pointing at the same list.
     */
    private Dialog wifiDialog;
    private BaseAdapter<ScanResult> wifiAdapter;
    private RecyclerView wifiRecyclerView;
    private List<ScanResult> wifiList = new ArrayList<>();
    private SwipeRefreshLayout wifiSwipeRefreshLayout;
    /**
     * Fields of the input and server dialogs. They are assigned when those dialogs are first built
     * and read by the dialogs' confirm handlers.
     */
    private EditText et_input, et_ip, et_port;
    private TextView tv_key;
    private CommonDialog inputDialog, serverDialog;
    /**
     * Title of the last showInputDialog call. For the WiFi prompt this is the SSID that the
     * confirm handler passes to setWifi.
     */
    private String inputTitle;

    private RecyclerView rosterRecyclerView;
    private RosterListAdapter rosterListAdapter;
    /**
     * Hub whitelist in the order the pages arrived. Update and delete responses edit it in place,
     * and btn_set_roster reads its last entry.
     */
    private List<RosterBean> rosterList = new ArrayList<>();
    private CommonDialog rosterDialog;

    private RecyclerView addRosterRecyclerView;
    private AddRosterListAdapter addRosterListAdapter;
    /**
     * Candidate entries offered by the add dialog. They are rebuilt on each press of
     * btn_set_roster and trimmed as the hub accepts them.
     */
    private List<RosterBean> addRosterList = new ArrayList<>();
    private CommonDialog addRosterDialog;

    private RecyclerView rosterLocalRecyclerView;
    private RosterListAdapter rosterLocalListAdapter;
    /**
     * In-memory whitelist. Each entry takes an index one above the highest index in the list.
     */
    private List<RosterBean> rosterLocalList = new ArrayList<>();
    private CommonDialog rosterLocalDialog;

    @OnClick({R.id.btn_set_server_address, R.id.btn_open, R.id.btn_close, R.id.btn_get_roster_l, R.id.btn_set_roster_input_l, R.id.btn_wifi,R.id.btn_query, R.id.btn_get_roster, R.id.btn_set_roster, R.id.btn_set_roster_input})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_open:
                if (checkHub()) {
                    // A null id list means the whole-hub command. The roster dialogs pass the IDs
                    // of checked entries instead, and operateLocks reads the quiet flag from the checkbox
                    // itself.
                    if (cbQuiet.isChecked()) {
                        operateLocks(true, true, null);
                    } else {
                        operateLocks(true, false, null);
                    }
                }
                break;
            case R.id.btn_close:
                if (checkHub()) {
                    if (cbQuiet.isChecked()) {
                        operateLocks(false, true, null);
                    } else {
                        operateLocks(false, false, null);
                    }
                }
                break;
            case R.id.btn_set_roster:
                // Rebuilt on every press, which discards entries left over from an earlier add
                // dialog.
                addRosterList.clear();

                // Ends up as the last index already in use; the generated entries below start one
                // above it.
                int index = 0;
                if (rosterList.size() > 0) {
                    // Takes the index of the last entry of the list read from the hub, so the
                    // generated entries follow it only if that list came back in ascending order.
                    // With a last index of 20, the generated entries get 21 to 79.
                    index = APDUPackage.bytes2Int(rosterList.get(rosterList.size() - 1).getIndex());
                } else {
                    // With no hub list loaded, a fixed set of eighteen IDs is offered instead,
                    // with indices 0 to 17. initRosterLoclList seeds the local list with the same
                    // IDs.
                    addRosterList.add(new RosterBean(APDUPackage.intToHexBytes(0,2), APDUPackage.hexStringToBytes("4C76C9CC")));
                    addRosterList.add(new RosterBean(APDUPackage.intToHexBytes(1,2), APDUPackage.hexStringToBytes("1915622A")));
                    addRosterList.add(new RosterBean(APDUPackage.intToHexBytes(2,2), APDUPackage.hexStringToBytes("19155FC8")));
                    addRosterList.add(new RosterBean(APDUPackage.intToHexBytes(3,2), APDUPackage.hexStringToBytes("11FD0E5F")));
                    addRosterList.add(new RosterBean(APDUPackage.intToHexBytes(4,2), APDUPackage.hexStringToBytes("AB9DB3A2")));
                    addRosterList.add(new RosterBean(APDUPackage.intToHexBytes(5,2), APDUPackage.hexStringToBytes("11FD0E70")));
                    addRosterList.add(new RosterBean(APDUPackage.intToHexBytes(6,2), APDUPackage.hexStringToBytes("4C76D41B")));
                    addRosterList.add(new RosterBean(APDUPackage.intToHexBytes(7,2), APDUPackage.hexStringToBytes("11FD06AE")));
                    addRosterList.add(new RosterBean(APDUPackage.intToHexBytes(8,2), APDUPackage.hexStringToBytes("4C76C9EE")));
                    addRosterList.add(new RosterBean(APDUPackage.intToHexBytes(9,2), APDUPackage.hexStringToBytes("4C76D09D")));
                    addRosterList.add(new RosterBean(APDUPackage.intToHexBytes(10,2), APDUPackage.hexStringToBytes("4C766FC0")));
                    addRosterList.add(new RosterBean(APDUPackage.intToHexBytes(11,2), APDUPackage.hexStringToBytes("11FD06BC")));
                    addRosterList.add(new RosterBean(APDUPackage.intToHexBytes(12,2), APDUPackage.hexStringToBytes("4C76CD58")));
                    addRosterList.add(new RosterBean(APDUPackage.intToHexBytes(13,2), APDUPackage.hexStringToBytes("19154C63")));
                    addRosterList.add(new RosterBean(APDUPackage.intToHexBytes(14,2), APDUPackage.hexStringToBytes("4C7657B3")));
                    addRosterList.add(new RosterBean(APDUPackage.intToHexBytes(15,2), APDUPackage.hexStringToBytes("4C76C30B")));
                    addRosterList.add(new RosterBean(APDUPackage.intToHexBytes(16,2), APDUPackage.hexStringToBytes("4C76C994")));
                    addRosterList.add(new RosterBean(APDUPackage.intToHexBytes(17,2), APDUPackage.hexStringToBytes("11FD06E9")));
                    // continue numbering after the preset entries
                    index = APDUPackage.bytes2Int(addRosterList.get(addRosterList.size() - 1).getIndex());
                }
                // Adds 59 generated entries. Each value i, from index + 1 through index + 58, is
                // used for both the entry's index and its ID, so after the preset block, where
                // index is 17, the entries run from 18 to 76.
                for (int i = index + 1; i < index + 60; i++) {
                    addRosterList.add(new RosterBean(APDUPackage.intToHexBytes(i,2), APDUPackage.intToHexBytes(i,8)));
                }

                // The candidate list is built before this check, so it fills even with no hub
                // connected; only the dialog waits for a connected hub.
                if (checkHub()) {
                    showAddRosterListDialog();
                }
                break;
            case R.id.btn_set_roster_input:
                if (checkHub()) {
                    // The label passed here picks the branch that the input dialog's confirm
                    // button takes, here the single-entry hub add.
                    showInputDialog("添加白名单", "ID:  ");
                }
                break;
            case R.id.btn_set_roster_input_l:
                if (checkHub()) {
                    // This label sends the confirm to addLocalRoster, so this path changes only
                    // the in-memory list and sends nothing to the hub.
                    showInputDialog("添加本地白名单", "车位锁ID: ");
                }
                break;
            case R.id.btn_set_server_address:
                if (checkHub()) {
                    showServerDialog();
                }
                break;
            case R.id.btn_get_roster:
                // Cleared before paging restarts at 0, because getWhiteRoster appends every page
                // it receives to this list.
                rosterList.clear();
                if (checkHub()) {
                    getWhiteRoster(0);
                }
                break;
            case R.id.btn_wifi:
                if (checkHub()) {
                    showWiFiListDialog();
                }
                break;
            case R.id.btn_get_roster_l:
                if (checkHub()) {
                    // Opening this dialog sends nothing; only its open and close buttons talk to
                    // the hub.
                    showRosterLocalListDialog("本地白名单");
                }
                break;
            case R.id.btn_query:
                if (checkHub()) {
                    queryServer();
                }
                break;
            default:
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .setMiddleTitleText("HUB设置")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View b) {
                        finish();
                    }
                });
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // A pull to refresh reruns the Bluetooth check, which starts a new scan whenever Bluetooth
        // is on.
        srf_dev.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        srf_dev.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isBleOK();
            }
        });
        drawer_layout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
            }
        });
        // The drawer starts open, so a hub is picked before any command button is used.
        drawer_layout.openDrawer(Gravity.START);
        adapter = new HubListAdapter(deviceList);
        // Two item listeners. The first handles a tap on a hub; the second disconnects the current
        // connection.
        adapter.setOnClickListener(new BaseAdapter.OnItemClickListener<HubBean>() {
            @Override
            public void onClick(int position, HubBean bean) {
                // Taps are ignored during a scan, because the start of a scan rebuilds deviceList
                // under the adapter.
                if (srf_dev.isRefreshing()) {
                    return;
                }
                // curHub is set before connecting, so that onConnectFail and the notification
                // callbacks update this bean.
                curHub = bean;

                // state 2: connected
                if (bean.getState() != 2) {
                    // Any state other than 2 starts a connect. It runs asynchronously, and
                    // progress arrives through onStart, onDiscovered and the failure callbacks.
                    BLESingleConnect.getInstance().connect(context, curHub.getAddress());
                } else {
                    drawer_layout.closeDrawer(Gravity.LEFT);
                }

            }
        }, new BaseAdapter.OnItemClickListener<HubBean>() {
            @Override
            public void onClick(int position, HubBean bean) {
                if (srf_dev.isRefreshing()) {
                    return;
                }
                // Marks curHub as 3 right away instead of waiting for onDisConnected, then redraws
                // the list.
                BLESingleConnect.getInstance().disconnect();
                if (curHub != null) {
                    curHub.setState(3);
                }
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Every command path runs this first. On failure it shows a toast and reopens the drawer so
     * that a hub can be connected.
     */
    private boolean checkHub() {
        if (curHub == null || curHub.getState() != 2) {
            ToastUtils.showToast(context, "请先连接设备");
            drawer_layout.openDrawer(Gravity.LEFT);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sends a prebuilt update command. On success it merges the index and ID pairs echoed in the
     * response into rosterList and shows the list again.
     */
    private void updateWhiteRoster(byte[] data) {
        if (!checkHub()) {
            return;
        }
        // A null command sends nothing and shows no message.
        if (data == null) {
            return;
        }
        // Dismisses whatever dialog is showing before the send; onStartWrite then puts up the
        // loading dialog if none is showing.
        DialogUtil.getInstance().dimissDialog();
        SendAPDU.getInstance().sendApdu(curHub.getAddress(), data, new SendAPDU.Callback() {
            @Override
            public void onError(String address, int errorCode) {
                DialogUtil.getInstance().dimissDialog();
            }

            @Override
            public void onResult(String address, byte[] fail, byte[] data) {
                Log.e(TAG, "result: " + APDUPackage.bytesToHexString(data));
                DialogUtil.getInstance().dimissDialog();
                // The status word is compared as a hex string, and only 9000 counts as success;
                // any other status shows the failure toast.
                if ("9000".equals(APDUPackage.bytesToHexString(fail))) {
                    ToastUtils.showToast(context, "白名单更新成功");
                    if (data != null && data.length > 0) {
                        // The first byte gives the whole response length, itself included. A
                        // mismatch is only logged, and parsing stops with the list unchanged.
                        int length = APDUPackage.byte2Int(data[0]);
                        if(data.length != length){
                            Log.e(TAG,"数据错误: " + length);
                            return;
                        }
                        // Records are five bytes each, a one-byte index followed by a four-byte
                        // ID, starting at offset 1. The two manual steps plus the loop's i++ move
                        // i by five. For a length of 11 the loop reads records at offsets 1 and 6,
                        // then stops at 11.
                        for (int i = 1, j = length; i + 4 < j; i++) {
                            byte[] index = new byte[1];
                            byte[] id = new byte[4];
                            System.arraycopy(data, i, index, 0, 1);
                            i = i + 1;
                            System.arraycopy(data, i, id, 0, 4);
                            i = i + 3;
                            // An entry that already has this index is replaced at the same
                            // position. Otherwise addRosterWithIndex picks the position that keeps
                            // the indices ascending.
                            int removeIndex = removeRosterWithIndex(rosterList,index);
                            if(removeIndex >= 0 && removeIndex < rosterList.size()){
                                rosterList.remove(removeIndex);
                                rosterList.add(removeIndex,new RosterBean(index, id));
                            }else{
                                int addIndex = addRosterWithIndex(rosterList,index);
                                rosterList.add(addIndex,new RosterBean(index, id));
                            }

                        }
                        // Reopens the whitelist dialog so the merged result is visible.
                        showRosterListDialog("白名单");
                    } else {
                        ToastUtils.showToast(context, "白名单为空");
                    }
                } else {
                    ToastUtils.showToast(context, "设置白名单失败");
                }
            }

            @Override
            public void onWriteSuccess(String address) {
            }

            @Override
            public void onStartWrite(String address) {
                if (!DialogUtil.getInstance().isShowing()) {
                    DialogUtil.getInstance().showDialog(new LoadingProgressDialog(context));
                }
            }
        });
    }

    /**
     * Sends a delete for the given index bytes. A null argument comes from the delete-all confirm.
     * Every index the hub echoes back is then removed from rosterList.
     */
    private void deleteWhiteRoster(byte[] index) {
        if (!checkHub()) {
            return;
        }
        DialogUtil.getInstance().dimissDialog();
        SendAPDU.getInstance().sendApdu(curHub.getAddress(), APDU.deleteWhiteRoster(index), new SendAPDU.Callback() {
            @Override
            public void onError(String address, int errorCode) {
                DialogUtil.getInstance().dimissDialog();
            }

            @Override
            public void onResult(String address, byte[] fail, byte[] data) {
                Log.e(TAG, "result: " + APDUPackage.bytesToHexString(data));
                DialogUtil.getInstance().dimissDialog();
                if ("9000".equals(APDUPackage.bytesToHexString(fail))) {
                    ToastUtils.showToast(context, "删除白名单成功");
                    if (data != null && data.length > 0) {
                        int length = APDUPackage.byte2Int(data[0]);
                        if(data.length != length){
                            Log.e(TAG,"数据错误: " + length);
                            return;
                        }
                        // In this response each byte after the length byte is one deleted index,
                        // so the loop steps by one. For the bytes 03 05 07, indices 5 and 7 are
                        // removed.
                        for (int i = 1, j = length; i < j; i = i + 1) {
                            byte[] id = new byte[1];
                            System.arraycopy(data, i, id, 0, 1);
                            // Only the first entry with that index is removed; an index not in the
                            // list is skipped.
                            int removeIndex = removeRosterWithIndex(rosterList,id);
                            if(removeIndex >= 0 && removeIndex < rosterList.size()){
                                rosterList.remove(removeIndex);
                            }
                        }
                        showRosterListDialog("白名单");
                    } else {
                        ToastUtils.showToast(context, "白名单为空");
                    }
                } else {
                    ToastUtils.showToast(context, "删除白名单失败");
                }
            }

            @Override
            public void onWriteSuccess(String address) {
            }

            @Override
            public void onStartWrite(String address) {
                if (!DialogUtil.getInstance().isShowing()) {
                    DialogUtil.getInstance().showDialog(new LoadingProgressDialog(context));
                }
            }
        });
    }

    /**
     * isSingle marks the input-dialog path, which only shows a toast. The multi-entry path removes
     * each accepted entry from addRosterList and reopens the add dialog with what is left.
     */
    private void setWhiteRoster(byte[] data, final boolean isSingle) {
        if (!checkHub()) {
            return;
        }
        if (data == null) {
            return;
        }
        DialogUtil.getInstance().dimissDialog();
        SendAPDU.getInstance().sendApdu(curHub.getAddress(), data, new SendAPDU.Callback() {
            @Override
            public void onError(String address, int errorCode) {
                System.out.println("address:" + address + "  code" + errorCode);
                // Error code 5 shows the too-many toast and reopens the add dialog so that a
                // smaller selection can be sent; any other error only hides the loading dialog.
                if (errorCode == 5) {
                    ToastUtils.showToast(context, "一次不能添加太多");
                    showAddRosterListDialog();
                } else {
                    DialogUtil.getInstance().dimissDialog();
                }
            }

            @Override
            public void onResult(String address, byte[] fail, byte[] data) {
                String result = APDUPackage.bytesToHexString(fail);
                Log.e(TAG, "sw: " + result + "; result: " + APDUPackage.bytesToHexString(data));
                DialogUtil.getInstance().dimissDialog();
                if ("9000".equals(result)) {
                    if (isSingle) {
                        ToastUtils.showToast(context, "添加白名单成功");
                    } else {
                        if (data != null && data.length > 0) {
                            int length = APDUPackage.byte2Int(data[0]);
                            if(data.length != length){
                                Log.e(TAG,"数据错误: " + length);
                                return;
                            }
                            // Same five-byte record layout as in updateWhiteRoster. Each echoed
                            // index is dropped from the candidates, so entries already added are
                            // not offered again.
                            for (int i = 1, j = length; i + 4 < j; i++) {
                                byte[] index = new byte[1];
                                byte[] id = new byte[4];
                                System.arraycopy(data, i, index, 0, 1);
                                i = i + 1;
                                System.arraycopy(data, i, id, 0, 4);
                                i = i + 3;
                                int removeIndex = removeRosterWithIndex(addRosterList,index);
                                if(removeIndex >= 0 && removeIndex < addRosterList.size()) {
                                    addRosterList.remove(removeIndex);
                                }
                            }
                            showAddRosterListDialog();
                        } else {
                            ToastUtils.showToast(context, "白名单为空");
                        }
                    }
                } else {
                    ToastUtils.showToast(context, "设置白名单失败");
                }
            }

            @Override
            public void onWriteSuccess(String address) {
            }

            @Override
            public void onStartWrite(String address) {
                if (!DialogUtil.getInstance().isShowing()) {
                    DialogUtil.getInstance().showDialog(new LoadingProgressDialog(context));
                }
            }
        });
    }

    /**
     * Reads the hub whitelist one page at a time. Each 9000 reply appends its records to
     * rosterList and asks for the page after that reply's end index; status 9A04 ends the chain
     * and shows the list. The loading dialog is dismissed at the start of each call and shown
     * again by onStartWrite.
     */
    private void getWhiteRoster(final int id) {
        if (!checkHub()) {
            return;
        }
        DialogUtil.getInstance().dimissDialog();
        SendAPDU.getInstance().sendApdu(curHub.getAddress(), APDU.getWhiteRoster(id), new SendAPDU.Callback() {
            @Override
            public void onError(String address, int errorCode) {
                DialogUtil.getInstance().dimissDialog();
            }

            @Override
            public void onResult(String address, byte[] fail, byte[] data) {
                String result = APDUPackage.bytesToHexString(fail);
                Log.e(TAG, "sw: " + result + "; result: " + APDUPackage.bytesToHexString(data));
                if ("9000".equals(result)) {
                    // A page needs more than its three header bytes; a shorter 9000 reply is
                    // reported as an empty whitelist.
                    if (data != null && data.length > 3) {
                        int length = APDUPackage.byte2Int(data[0]);
                        if(data.length != length){
                            Log.e(TAG,"数据错误: " + length);
                            return;
                        }
                        // Bytes 1 and 2 carry the page's start and end index; only the end index
                        // is used, to request the next page. A page that ends at index 9 leads to
                        // a request from 10.
                        int startIndex = APDUPackage.byte2Int(data[1]);
                        int endIndex = APDUPackage.byte2Int(data[2]);
                        Log.e(TAG,"length="+length+"; startIndex="+startIndex+"; endIndex="+endIndex);
                        // Records start after the three header bytes and take five bytes each,
                        // just as in the other responses.
                        for (int i = 3, j = length; i + 4 < j; i++) {
                            byte[] index = new byte[1];
                            byte[] id = new byte[4];
                            System.arraycopy(data, i, index, 0, 1);
                            i = i + 1;
                            System.arraycopy(data, i, id, 0, 4);
                            i = i + 3;
                            rosterList.add(new RosterBean(index, id));
                        }
                        // The next request is made from inside this callback, so each page is
                        // asked for only after the previous reply has arrived.
                        getWhiteRoster(endIndex + 1);
                    } else {
                        DialogUtil.getInstance().dimissDialog();
                        ToastUtils.showToast(context, "白名单为空");
                    }
                } else if ("9A04".equals(result)) {
                    DialogUtil.getInstance().dimissDialog();
                    showRosterListDialog("白名单");
                } else {
                    DialogUtil.getInstance().dimissDialog();
                    ToastUtils.showToast(context, "获取白名单失败");
                }
            }

            @Override
            public void onWriteSuccess(String address) {
            }

            @Override
            public void onStartWrite(String address) {
                if (!DialogUtil.getInstance().isShowing()) {
                    DialogUtil.getInstance().showDialog(new LoadingProgressDialog(context));
                }
            }
        });
    }

    /**
     * Sends one open or close command through APDU.operateAll and reports its status by toast. ids
     * is null for the whole hub, or holds the checked entries' IDs joined into one array.
     */
    private void operateLocks(boolean isOpen, boolean isAlarm, byte[] ids) {
        if (!checkHub()) {
            return;
        }
        boolean isQuiet = cbQuiet.isChecked();
        DialogUtil.getInstance().dimissDialog();
        SendAPDU.getInstance().sendApdu(curHub.getAddress(), APDU.operateAll(isOpen, isQuiet, ids), new SendAPDU.Callback() {
            @Override
            public void onError(String address, int errorCode) {
                DialogUtil.getInstance().dimissDialog();
            }

            @Override
            public void onResult(String address, byte[] fail, byte[] data) {
                Log.e(TAG, "result: " + APDUPackage.bytesToHexString(data));
                DialogUtil.getInstance().dimissDialog();
                if ("9000".equals(APDUPackage.bytesToHexString(fail))) {
                    ToastUtils.showToast(context, "操作成功");
                } else {
                    ToastUtils.showToast(context, "操作失败");
                }
            }

            @Override
            public void onWriteSuccess(String address) {
            }

            @Override
            public void onStartWrite(String address) {
                if (!DialogUtil.getInstance().isShowing()) {
                    DialogUtil.getInstance().showDialog(new LoadingProgressDialog(context));
                }
            }
        });
    }

    /**
     * Sends the SSID and password from the input dialog. The outcome is shown only as a toast.
     */
    private void setWifi(String name, String password) {
        if (!checkHub()) {
            return;
        }
        DialogUtil.getInstance().dimissDialog();
        SendAPDU.getInstance().sendApdu(curHub.getAddress(), APDU.setBleWifi(name, password), new SendAPDU.Callback() {
            @Override
            public void onError(String address, int errorCode) {
                DialogUtil.getInstance().dimissDialog();
            }

            @Override
            public void onResult(String address, byte[] fail, byte[] data) {
                Log.e(TAG, "result: " + APDUPackage.bytesToHexString(data));
                DialogUtil.getInstance().dimissDialog();
                if ("9000".equals(APDUPackage.bytesToHexString(fail))) {
                    ToastUtils.showToast(context, "设置成功");
                } else {
                    ToastUtils.showToast(context, "设置失败");
                }
            }

            @Override
            public void onWriteSuccess(String address) {
            }

            @Override
            public void onStartWrite(String address) {
                if (!DialogUtil.getInstance().isShowing()) {
                    DialogUtil.getInstance().showDialog(new LoadingProgressDialog(context));
                }
            }
        });
    }

    /**
     * Asks the hub for its network state. After a 9000 status, the data decides the toast: 01 and
     * 02 each have their own message, and anything else, empty data included, reports that the hub
     * is not connected.
     */
    private void queryServer() {
        if (!checkHub()) {
            return;
        }
        DialogUtil.getInstance().dimissDialog();
        SendAPDU.getInstance().sendApdu(curHub.getAddress(), APDU.quertNetType(), new SendAPDU.Callback() {
            @Override
            public void onError(String address, int errorCode) {
                DialogUtil.getInstance().dimissDialog();
            }

            @Override
            public void onResult(String address, byte[] fail, byte[] data) {
                Log.e(TAG, "result: " + APDUPackage.bytesToHexString(data));
                DialogUtil.getInstance().dimissDialog();
                if ("9000".equals(APDUPackage.bytesToHexString(fail))) {
                    String s = APDUPackage.bytesToHexString(data);
                    if("01".equals(s)){
                        ToastUtils.showToast(context, "已连接 WIFI AP");
                    }else if("02".equals(s)){
                        ToastUtils.showToast(context, "已登录服务器");
                    }else{
                        ToastUtils.showToast(context, "连接未成功");
                    }
                } else {
                    ToastUtils.showToast(context, "查询失败");
                }
            }

            @Override
            public void onWriteSuccess(String address) {
            }

            @Override
            public void onStartWrite(String address) {
                if (!DialogUtil.getInstance().isShowing()) {
                    DialogUtil.getInstance().showDialog(new LoadingProgressDialog(context));
                }
            }
        });
    }

    /**
     * Rejects an empty IP or port before checkHub, so empty input never leads to the prompt to
     * connect.
     */
    private void setServer(String ip, String port) {
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(port)) {
            ToastUtils.showToast(context, "请输入IP");
            return;
        }
        if (!checkHub()) {
            return;
        }
        DialogUtil.getInstance().dimissDialog();
        SendAPDU.getInstance().sendApdu(curHub.getAddress(), APDU.setServerUrlPort(ip, port), new SendAPDU.Callback() {
            @Override
            public void onError(String address, int errorCode) {
                DialogUtil.getInstance().dimissDialog();
            }

            @Override
            public void onResult(String address, byte[] fail, byte[] data) {
                Log.e(TAG, "result: " + APDUPackage.bytesToHexString(data));
                DialogUtil.getInstance().dimissDialog();
                if ("9000".equals(APDUPackage.bytesToHexString(fail))) {
                    ToastUtils.showToast(context, "设置成功");
                } else {
                    ToastUtils.showToast(context, "设置失败");
                }
            }

            @Override
            public void onWriteSuccess(String address) {
            }

            @Override
            public void onStartWrite(String address) {
                if (!DialogUtil.getInstance().isShowing()) {
                    DialogUtil.getInstance().showDialog(new LoadingProgressDialog(context));
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_device_setting;
    }

    @Override
    protected void initData() {
        super.initData();
        initRosterLoclList();
        BLEManager.getInstance().init(getApplicationContext());
        BLESingleConnect.getInstance()
                .setUUID("00001919-0000-1000-8000-00805f9b34fb", "0002C2C-0000-1000-8000-00805f9b34fb")
                .setShowTips(false)
                .registerConnectCallback(this);
        isBleOK();
    }

    @Override
    protected void onDestroy() {
        // Removes the scan callback, disconnects and unregisters, so the shared BLE singletons
        // stop calling into this activity once it is destroyed.
        super.onDestroy();
        BLEScanThread.getInstance().setScanResultCallback(null);
        BLESingleConnect.getInstance().disconnect();
        BLESingleConnect.getInstance().unregisterConnectCallback(this);
    }

    /**
     * Handles three cases. BLE supported but switched off prompts from a background thread; no BLE
     * support closes the screen; otherwise scanning starts at once. The spinner is stopped first,
     * and scan start turns it back on.
     */
    private void isBleOK() {
        srf_dev.setRefreshing(false);
        if (BLEManager.getInstance().isSupportBle() && !BLEManager.getInstance().isBlueEnable()) {
            if (cv == null) {
                // A separate thread is used because ConditionVariable.block would otherwise freeze
                // the UI thread, and the UI thread must deliver onActivityResult to open the
                // condition.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        cv = new ConditionVariable();
                        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableIntent, REQUEST_CODE_ENABLE_BLE);
                        // wait until onActivityResult opens the condition
                        cv.block();
                        Log.e(TAG, "打开蓝牙结束");
                        // Scans only if Bluetooth is now on. A refused prompt leaves the list
                        // empty until the next pull to refresh.
                        if (BLEManager.getInstance().isSupportBle() && BLEManager.getInstance().isBlueEnable()) {
                            scanDevice();
                        }
                    }
                }).start();
            }
        } else if (!BLEManager.getInstance().isSupportBle()) {
            ToastUtils.showToast(this, "该手机不支持蓝牙功能，无法使用");
            finish();
        } else {
            scanDevice();
        }
    }

    /**
     * Starts a scan whose results go through dealHubDevice. isStopScan returns false for every
     * device, so no single result asks the scan to stop.
     */
    private void scanDevice() {
        BLEScanThread.getInstance().startScan(new BLEScanThread.ScanResultCallback() {

            @Override
            public void onScanResult(BluetoothDevice device, byte[] scanRecord) {

                String address = device.getAddress();
                String name = device.getName();
                Log.e(TAG, name + "的广播包：" + APDUPackage.bytesToHexString(scanRecord));
                dealHubDevice(name, address);
            }

            @Override
            public void onScanFailed(int errorCode) {
                Log.e(TAG, "onScanFailed: " + errorCode);

            }

            @Override
            public boolean isStopScan(BluetoothDevice device, byte[] scanRecord) {
                Log.e(TAG, "isStopScan: ");
                return false;
            }

            @Override
            public void onScanStateChanged(boolean isScanning) {
                // The start of a scan clears the list but keeps a connected curHub, so the hub in
                // use stays visible and selectable.
                if (isScanning) {
                    clearDevDisconnect();
                    srf_dev.setRefreshing(true);
                    Log.e(TAG, "开始查找设备: " + deviceList.size());
                } else {
                    srf_dev.setRefreshing(false);
                    Log.e(TAG, "查找设备结束: " + deviceList.size());
                }
                adapter.notifyDataSetChanged();
            }
        }, true);
    }

    /**
     * Keeps curHub only while its state is 2. Every other hub comes back only if the new scan
     * finds it again.
     */
    private void clearDevDisconnect() {
        deviceList.clear();
        Log.e(TAG, "情况设备列表");
        if (curHub != null && curHub.getState() == 2) {
            Log.e(TAG, "添加设备：" + curHub.getName());
            deviceList.add(curHub);
        }
    }

    /**
     * Matches by address rather than name, so a hub that advertises many times shows up once.
     */
    private boolean hasDevice(String address) {
        if (deviceList == null || TextUtils.isEmpty(address)) {
            return false;
        }
        for (HubBean bean : deviceList) {
            if (bean == null) {
                continue;
            }
            if (address.equals(bean.getAddress())) {
                Log.e(TAG, "已经添加设备：" + bean.getName());
                return true;
            }
        }
        return false;
    }

    /**
     * Only names starting with CP_ or cp_ are kept, and new ones enter with state 1. Access to
     * deviceList is synchronized, and the adapter refresh is posted to the UI thread.
     */
    private synchronized void dealHubDevice(String name, String address) {
        if (!TextUtils.isEmpty(name) && (name.startsWith("CP_") || name.startsWith("cp_"))) {
            if (!hasDevice(address)) {
                Log.e(TAG, "添加设备：" + name);
                deviceList.add(new HubBean(name, address, 1));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public void onStart(String address) {
        // Shows the loading dialog at connect start; every outcome below dismisses it.
        DialogUtil.getInstance().showDialog(new LoadingProgressDialog(context));
    }

    @Override
    public void onConnectFail(String address, int blueCode, int motionStageErrorCode) {
        DialogUtil.getInstance().dimissDialog();
        // Marks curHub, because connects are started only from tapping a drawer item.
        curHub.setState(3);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDiscovered(String address) {
        // Service discovery does not finish the connect. The hub counts as connected only once
        // enabling notifications writes its descriptor.
        BLESingleConnect.getInstance().enableNotification(new BLEConnectThread.OnNotificationCallBack() {
            @Override
            public void onFailed(String address) {
                DialogUtil.getInstance().dimissDialog();
                curHub.setState(3);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onDescriptorWrite(String address, BluetoothGatt gatt, byte[] value) {
                DialogUtil.getInstance().dimissDialog();
                // State 2 is what checkHub requires, so the command buttons work from this point
                // on.
                curHub.setState(2);
                adapter.notifyDataSetChanged();
                drawer_layout.closeDrawer(Gravity.LEFT);
            }
        });
    }

    @Override
    public void onDisConnected(String address) {
        DialogUtil.getInstance().dimissDialog();
        // Looks the hub up by address, so a hub other than curHub that drops still updates its own
        // item.
        HubBean hub = findHub(address);
        if (hub != null) {
            hub.setState(3);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String address, int blueCode) {
        DialogUtil.getInstance().dimissDialog();
        HubBean hub = findHub(address);
        if (hub != null) {
            hub.setState(3);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The whitelist dialogs' right button: 关 while any entry is checked, else 返回.
     */
    private static String rightText(List<RosterBean> rosters) {
        for (RosterBean bean : rosters) {
            if (bean.isCheck()) {
                return "关";
            }
        }
        return "返回";
    }

    /**
     * Returns the hub with the given address, checking curHub first, or null if none matches.
     */
    private HubBean findHub(String address) {
        if (curHub != null && TextUtils.equals(curHub.getAddress(), address)) {
            return curHub;
        }
        for (HubBean bean : deviceList) {
            if (bean != null && TextUtils.equals(bean.getAddress(), address)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Returns the position of the first entry whose index equals the given bytes after bytes2Int
     * on both sides, or -1 when none matches or the list is null. Nothing is removed here; callers
     * do that.
     */
    private int removeRosterWithIndex(List<RosterBean> rosters,byte[] index) {
        if (rosters != null) {
            for(int i = 0; i< rosters.size();i++ ){
                if(APDUPackage.bytes2Int(rosters.get(i).getIndex()) == APDUPackage.bytes2Int(index)){
                    Log.e(TAG , "remove index is "+ i);
                    return i;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    /**
     * Returns where a new index goes in an ascending list: the position of the first entry above
     * the new index. For [1, 3, 5] and new index 4, 2 is returned, giving [1, 3, 4, 5]. If no
     * entry is above it, the size is returned, so the entry is appended; null gives 0.
     */
    private int addRosterWithIndex(List<RosterBean> rosters,byte[] index) {
        if (rosters != null) {
            for(int i = 0; i< rosters.size();i++ ){
                if(APDUPackage.bytes2Int(rosters.get(i).getIndex()) > APDUPackage.bytes2Int(index)){
                    Log.e(TAG , "add index is "+ i);
                    return i;
                }
            }
            return rosters.size();
        } else {
            return 0;
        }
    }

    /**
     * The dialog and its adapter are built on the first call and bound to addRosterList itself.
     * Later calls only resize the dialog, clear select-all and refresh the rows.
     */
    private void showAddRosterListDialog() {
        if (addRosterDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_roster_list, null);
            CheckBox cb_select_all = view.findViewById(R.id.cb_select_all);
            cb_select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Select-all sets every candidate's check flag, and the add button reads those
                    // flags.
                    for (RosterBean bean : addRosterList) {
                        bean.setCheck(isChecked);
                    }
                    addRosterListAdapter.notifyDataSetChanged();
                }
            });
            TextView tv_roster_index = view.findViewById(R.id.tv_roster_index);
            tv_roster_index.setText("索引");
            addRosterListAdapter = new AddRosterListAdapter(addRosterList);

            addRosterRecyclerView = view.findViewById(R.id.recyclerView);
            addRosterRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            addRosterRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            addRosterRecyclerView.setAdapter(addRosterListAdapter);
            addRosterDialog = new CommonDialog(context)
                    .setTitle("添加白名单")
                    .setCenterView(view)
                    .setOnTouchOutsideDimiss(false)
                    .setOnCancelable(false)
                    .setLeftText("添加", context.getResources().getColor(R.color.white), new CommonDialog.OnClickListener() {

                        @Override
                        public boolean onClick() {
                            // Concatenates the hex IDs of checked entries into one array, so a
                            // single command adds them all.
                            StringBuffer sb = new StringBuffer();
                            for (RosterBean bean : addRosterList) {
                                if (bean.isCheck()) {
                                    sb.append(APDUPackage.bytesToHexString(bean.getId()));
                                }
                            }
                            byte[] add = APDU.setWhiteRoster(APDUPackage.hexStringToBytes(sb.toString()));
                            // A null command is treated as no selection and keeps the dialog open.
                            if (add == null) {
                                ToastUtils.showToast(context, "请选择要添加的白名单");
                            } else {
                                DialogUtil.getInstance().dimissDialog();
                                setWhiteRoster(add, false);
                            }
                            return false;
                        }
                    })
                    .setRightText("返回", context.getResources().getColor(R.color.white), new CommonDialog.OnClickListener() {

                        @Override
                        public boolean onClick() {
                            DialogUtil.getInstance().dimissDialog();
                            return false;
                        }
                    })
                    .setLeftBackground(R.drawable.common_btn_left)
                    .setRightBackground(R.drawable.common_btn_right);
        }
        // The cap is 70% of the screen height, passed through px2dp, and it is compared with (size
        // + 1) × 50. With a cap of 448, seven entries need 400 and wrap their content, while eight
        // need 450 and get the cap.
        int height = DimensionUtil.px2dp(context, (int) (context.getResources().getDisplayMetrics().heightPixels * 0.7));
        if(height >= (addRosterList.size() + 1) * 50) {
            height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        addRosterDialog.setCenterHeight(height);
        ((CheckBox) addRosterDialog.findViewById(R.id.cb_select_all)).setChecked(false);
        addRosterListAdapter.notifyDataSetChanged();
        DialogUtil.getInstance().showDialog(addRosterDialog);
    }

    /**
     * Built on first use like the add dialog. Left deletes the checked entries, or asks to delete
     * all when none is checked; center opens the checked locks; right closes them, or simply goes
     * back when nothing is checked.
     */
    private void showRosterListDialog(String title) {
        if (rosterDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_roster_list, null);
            CheckBox cb_select_all = view.findViewById(R.id.cb_select_all);
            cb_select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    for (RosterBean bean : rosterList) {
                        bean.setCheck(isChecked);
                    }
                    // Keeps the right button's label in step with the checks, because its click
                    // handler decides by that label.
                    if (isChecked) {
                        rosterDialog.setRightText("关");
                    } else {
                        rosterDialog.setRightText("返回");
                    }
                    rosterListAdapter.notifyDataSetChanged();
                }
            });
            rosterListAdapter = new RosterListAdapter(rosterList);
            rosterListAdapter.setRightClickListener(new RosterListAdapter.onRightClickListener<RosterBean>() {

                @Override
                public boolean onDelete(int position, RosterBean data) {
                    DialogUtil.getInstance().dimissDialog();
                    // The delete on a row sends only that entry's index.
                    deleteWhiteRoster(data.getIndex());
                    return false;
                }

                @Override
                public boolean onUpdata(int position, String nIndex, RosterBean data) {
                    Log.e(TAG, "nIndex = " + nIndex);
                    // Rejects an empty input or one equal to the current index, compared as
                    // numbers.
                    if (TextUtils.isEmpty(nIndex) || APDUPackage.bytes2Int(data.getIndex()) == Integer.parseInt(nIndex)) {
                        ToastUtils.showToast(context, "请输入新编号");
                        return false;
                    }
                    DialogUtil.getInstance().dimissDialog();
                    // The new number's hex string, followed by the entry's ID in hex, forms the
                    // update payload.
                    String nIndexStr = APDUPackage.intToHexString(Integer.parseInt(nIndex));
                    Log.e(TAG, "nIndex:  " + nIndexStr);
                    updateWhiteRoster(APDU.updataWhiteRoster(APDUPackage.hexStringToBytes(nIndexStr + APDUPackage.bytesToHexString(data.getId()))));
                    // Returns true only on the path that sent an update.
                    return true;
                }

                @Override
                public boolean onCheckedChanged(boolean isChecked, RosterBean data) {
                    // A check sets the close label at once. An uncheck scans the list, so the
                    // label returns to 返回 only when no entry is left checked.
                    if (isChecked) {
                        rosterDialog.setRightText("关");
                    } else {
                        for (int i = 0; i < rosterList.size(); i++) {
                            if (rosterList.get(i).isCheck()) {
                                rosterDialog.setRightText("关");
                                return false;
                            }
                        }
                        rosterDialog.setRightText("返回");
                    }
                    return false;
                }
            });
            rosterRecyclerView = view.findViewById(R.id.recyclerView);
            rosterRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            rosterRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            rosterRecyclerView.setAdapter(rosterListAdapter);
            rosterDialog = new CommonDialog(context)
                    .setTitle("白名单")
                    .setCenterView(view)
                    .setOnTouchOutsideDimiss(false)
                    .setOnCancelable(false)
                    .setLeftText("删除", context.getResources().getColor(R.color.white), new CommonDialog.OnClickListener() {

                        @Override
                        public boolean onClick() {
                            StringBuffer sb = new StringBuffer();
                            for (RosterBean bean : rosterList) {
                                if (bean.isCheck()) {
                                    sb.append(APDUPackage.bytesToHexString(bean.getIndex()));
                                    Log.e(TAG, "" + APDUPackage.bytes2Int(bean.getIndex()));
                                }
                            }
                            String index = sb.toString();
                            // With nothing checked, the delete turns into a confirm that deletes
                            // everything, sent as a null index.
                            if (TextUtils.isEmpty(index)) {
                                DialogUtil.getInstance().showDialog(new CommonDialog(context)
                                        .setTitle("删除")
                                        .setMessage("是否删除全部白名单？")
                                        .setLeftText("确定", new CommonDialog.OnClickListener() {

                                            @Override
                                            public boolean onClick() {
                                                DialogUtil.getInstance().dimissDialog();
                                                deleteWhiteRoster(null);
                                                return false;
                                            }
                                        })
                                        .setRightText("返回", new CommonDialog.OnClickListener() {

                                            @Override
                                            public boolean onClick() {
                                                // Back in the confirm returns to the whitelist
                                                // dialog instead of closing it.
                                                DialogUtil.getInstance().showDialog(rosterDialog);
                                                return false;
                                            }
                                        }));
                            } else {
                                DialogUtil.getInstance().dimissDialog();
                                deleteWhiteRoster(APDUPackage.hexStringToBytes(index));
                            }
                            return false;
                        }
                    })
                    .setRightText("返回", context.getResources().getColor(R.color.white), new CommonDialog.OnClickListener() {

                        @Override
                        public boolean onClick() {
                            DialogUtil.getInstance().dimissDialog();
                            // The label serves as state: only when some entry is checked does the
                            // right button send a close for their IDs.
                            if (!"返回".equals(rosterDialog.getRightText())) {
                                StringBuffer sb = new StringBuffer();
                                for (RosterBean bean : rosterList) {
                                    if (bean.isCheck()) {
                                        sb.append(APDUPackage.bytesToHexString(bean.getId()));
                                    }
                                }
                                String ids = sb.toString();
                                operateLocks(false, true, APDUPackage.hexStringToBytes(ids));
                            }
                            return false;
                        }
                    })
                    .setCenterText("开", context.getResources().getColor(R.color.white), new CommonDialog.OnClickListener() {

                        @Override
                        public boolean onClick() {
                            DialogUtil.getInstance().dimissDialog();
                            StringBuffer sb = new StringBuffer();
                            for (RosterBean bean : rosterList) {
                                if (bean.isCheck()) {
                                    sb.append(APDUPackage.bytesToHexString(bean.getId()));
                                }
                            }
                            String ids = sb.toString();
                            // Opens only the checked IDs.
                            operateLocks(true, true, APDUPackage.hexStringToBytes(ids));
                            return false;
                        }
                    })
                    .setLeftBackground(R.drawable.common_btn_left)
                    .setCenterBackground(R.drawable.common_btn_center)
                    .setRightBackground(R.drawable.common_btn_right);
        }
        int height = DimensionUtil.px2dp(context, (int) (context.getResources().getDisplayMetrics().heightPixels * 0.7));
        if(height >= (rosterList.size() + 1) * 50) {
            height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        rosterDialog.setCenterHeight(height);
        ((CheckBox) rosterDialog.findViewById(R.id.cb_select_all)).setChecked(false);
        // Unchecking select-all runs its listener only if it was checked, so single checks can
        // survive between openings; the label is therefore recomputed from the entries.
        rosterDialog.setRightText(rightText(rosterList));
        rosterDialog.setTitle(title);
        rosterListAdapter.notifyDataSetChanged();
        DialogUtil.getInstance().showDialog(rosterDialog);
    }

    /**
     * Same layout as the hub dialog, but over rosterLocalList. Delete and renumber change only the
     * in-memory list, while the open and close buttons still send operateLocks to the connected
     * hub with the checked IDs.
     */
    private void showRosterLocalListDialog(String title) {
        if (rosterLocalDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_roster_list, null);
            CheckBox cb_select_all = view.findViewById(R.id.cb_select_all);
            cb_select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    for (RosterBean bean : rosterLocalList) {
                        bean.setCheck(isChecked);
                    }
                    if (isChecked) {
                        rosterLocalDialog.setRightText("关");
                    } else {
                        rosterLocalDialog.setRightText("返回");
                    }
                    rosterLocalListAdapter.notifyDataSetChanged();
                }
            });
            rosterLocalListAdapter = new RosterListAdapter(rosterLocalList);
            rosterLocalListAdapter.setRightClickListener(new RosterListAdapter.onRightClickListener<RosterBean>() {

                @Override
                public boolean onDelete(int position, RosterBean data) {
                    DialogUtil.getInstance().dimissDialog();
                    // Deletes by the entry's stored index and redraws; nothing is sent to the hub.
                    deleteLocalRoster(data.getIntIndex());
                    rosterLocalListAdapter.notifyDataSetChanged();
                    return false;
                }

                @Override
                public boolean onUpdata(int position, String nIndex, RosterBean data) {
                    Log.e(TAG, "nIndex = " + nIndex);
                    if (TextUtils.isEmpty(nIndex) || APDUPackage.bytes2Int(data.getIndex()) == Integer.parseInt(nIndex)) {
                        ToastUtils.showToast(context, "请输入新编号");
                        return false;
                    }
                    DialogUtil.getInstance().dimissDialog();
                    // Any other entry already holding the new number is removed first. With
                    // indices 0, 1 and 2, renumbering 0 to 2 leaves entries 1 and 2, and 2 is now
                    // the renamed entry.
                    deleteLocalRoster(Integer.parseInt(nIndex));
                    data.setIndex(APDUPackage.hexStringToBytes(APDUPackage.intToHexString(Integer.parseInt(nIndex))));
                    rosterLocalListAdapter.notifyDataSetChanged();

                    return true;
                }

                @Override
                public boolean onCheckedChanged(boolean isChecked, RosterBean data) {
                    if (isChecked) {
                        rosterLocalDialog.setRightText("关");
                    } else {
                        for (int i = 0; i < rosterLocalList.size(); i++) {
                            if (rosterLocalList.get(i).isCheck()) {
                                rosterLocalDialog.setRightText("关");
                                return false;
                            }
                        }
                        rosterLocalDialog.setRightText("返回");
                    }
                    return false;
                }
            });
            rosterLocalRecyclerView = view.findViewById(R.id.recyclerView);
            rosterLocalRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            rosterLocalRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            rosterLocalRecyclerView.setAdapter(rosterLocalListAdapter);
            rosterLocalDialog = new CommonDialog(context)
                    .setTitle("白名单")
                    .setCenterView(view)
                    .setOnTouchOutsideDimiss(false)
                    .setOnCancelable(false)
                    .setLeftText("删除", context.getResources().getColor(R.color.white), new CommonDialog.OnClickListener() {

                        @Override
                        public boolean onClick() {
                            // collect first, deleting while iterating the list would fail
                            List<Integer> checkedIndexes = new ArrayList<>();
                            for (RosterBean bean : rosterLocalList) {
                                if (bean.isCheck()) {
                                    checkedIndexes.add(bean.getIntIndex());
                                }
                            }
                            for (int checkedIndex : checkedIndexes) {
                                deleteLocalRoster(checkedIndex);
                            }
                            // The checked deletes have already run by this point, so this branch
                            // only asks about deleting all when nothing was checked.
                            if (checkedIndexes.isEmpty()) {
                                DialogUtil.getInstance().showDialog(new CommonDialog(context)
                                        .setTitle("删除")
                                        .setMessage("是否删除全部白名单？")
                                        .setLeftText("确定", new CommonDialog.OnClickListener() {

                                            @Override
                                            public boolean onClick() {
                                                DialogUtil.getInstance().dimissDialog();
                                                // -1 makes deleteLocalRoster clear the whole list.
                                                deleteLocalRoster(-1);
                                                return false;
                                            }
                                        })
                                        .setRightText("返回", new CommonDialog.OnClickListener() {

                                            @Override
                                            public boolean onClick() {
                                                DialogUtil.getInstance().showDialog(rosterLocalDialog);
                                                return false;
                                            }
                                        }));
                            } else {
                                DialogUtil.getInstance().dimissDialog();
                            }
                            return false;
                        }
                    })
                    .setRightText("返回", context.getResources().getColor(R.color.white), new CommonDialog.OnClickListener() {

                        @Override
                        public boolean onClick() {
                            DialogUtil.getInstance().dimissDialog();
                            if (!"返回".equals(rosterLocalDialog.getRightText())) {
                                StringBuffer sb = new StringBuffer();
                                for (RosterBean bean : rosterLocalList) {
                                    if (bean.isCheck()) {
                                        sb.append(APDUPackage.bytesToHexString(bean.getId()));
                                    }
                                }
                                String ids = sb.toString();
                                // Closes only the checked IDs.
                                operateLocks(false, true, APDUPackage.hexStringToBytes(ids));
                            }
                            return false;
                        }
                    })
                    .setCenterText("开", context.getResources().getColor(R.color.white), new CommonDialog.OnClickListener() {

                        @Override
                        public boolean onClick() {
                            DialogUtil.getInstance().dimissDialog();
                            StringBuffer sb = new StringBuffer();
                            for (RosterBean bean : rosterLocalList) {
                                if (bean.isCheck()) {
                                    sb.append(APDUPackage.bytesToHexString(bean.getId()));
                                }
                            }
                            String ids = sb.toString();
                            operateLocks(true, true, APDUPackage.hexStringToBytes(ids));
                            return false;
                        }
                    })
                    .setLeftBackground(R.drawable.common_btn_left)
                    .setCenterBackground(R.drawable.common_btn_center)
                    .setRightBackground(R.drawable.common_btn_right);
        }
        int height = DimensionUtil.px2dp(context, (int) (context.getResources().getDisplayMetrics().heightPixels * 0.7));
        if(height >= (rosterLocalList.size() + 1) * 50) {
            height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        rosterLocalDialog.setCenterHeight(height);
        ((CheckBox) rosterLocalDialog.findViewById(R.id.cb_select_all)).setChecked(false);
        rosterLocalDialog.setRightText(rightText(rosterLocalList));
        rosterLocalDialog.setTitle(title);
        rosterLocalListAdapter.notifyDataSetChanged();
        DialogUtil.getInstance().showDialog(rosterLocalDialog);
    }

    /**
     * The dialog, the adapter and the first WiFi list are set up once. Later calls show the cached
     * list again, and a pull refreshes it.
     */
    private void showWiFiListDialog() {
        if (wifiDialog == null) {
            wifiDialog = new Dialog(context, R.style.CommonDialog);
            wifiDialog.setContentView(R.layout.item_wifi_list);
            wifiDialog.setCanceledOnTouchOutside(false);
            wifiDialog.setCancelable(false);
            wifiRecyclerView = wifiDialog.findViewById(R.id.recyclerView);
            wifiRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            wifiRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            wifiAdapter = new BaseAdapter<ScanResult>(wifiList) {

                @Override
                public void mBindViewHolder(BaseViewHolder viewHolder, int position) {
                    String ssid = mData.get(position).SSID;
                    // The network the phone is joined to is drawn in red.
                    if (WifiUtils.getInstance().isConnectWifi(ssid)) {
                        viewHolder.getTextView(android.R.id.text1).setTextColor(Color.RED);
                    } else {
                        viewHolder.getTextView(android.R.id.text1).setTextColor(Color.BLACK);
                    }
                    viewHolder.setText(android.R.id.text1, ssid);
                }

                @Override
                public int getItemLayoutId() {
                    return android.R.layout.simple_list_item_1;
                }

                @Override
                protected boolean hasHeaderView() {
                    return false;
                }

                @Override
                protected boolean hasLoadmoreView() {
                    return false;
                }
            };
            wifiRecyclerView.setAdapter(wifiAdapter);
            wifiAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<ScanResult>() {

                @Override
                public void onClick(int position, ScanResult data) {
                    // The SSID becomes the input dialog's title, and the password label sends the
                    // confirm to setWifi with that title.
                    showInputDialog(data.SSID, "密码:  ");
                }
            });
            wifiDialog.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    DialogUtil.getInstance().dimissDialog();
                }
            });
            wifiSwipeRefreshLayout = wifiDialog.findViewById(R.id.swipeRefreshLayout);
            wifiSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
            wifiSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getWiFiList();
                }
            });
            // Only the first opening loads the list automatically.
            getWiFiList();
        }
        wifiAdapter.notifyDataSetChanged();
        DialogUtil.getInstance().showDialog(wifiDialog);
    }

    /**
     * One dialog serves three uses. The confirm handler branches on the prefix of the label the
     * caller set, so the labels passed from onViewClick and the WiFi list must keep those
     * prefixes.
     */
    private void showInputDialog(final String title, String key) {
        if (inputDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_input_text, null);
            et_input = view.findViewById(R.id.et_value);
            tv_key = view.findViewById(R.id.tv_key);
            inputDialog = new CommonDialog(context)
                    .setCenterView(view)
                    .setLeftText("确定", context.getResources().getColor(R.color.white), new CommonDialog.OnClickListener() {

                        @Override
                        public boolean onClick() {
                            String value = et_input.getText().toString().trim();
                            String key = tv_key.getText().toString().trim();
                            if (key.startsWith("密码")) {
                                // The field is cleared before sending, so the next prompt starts
                                // empty.
                                et_input.setText("");
                                setWifi(inputTitle, value);
                                DialogUtil.getInstance().dimissDialog();
                            } else if (key.startsWith("ID:")) {
                                et_input.setText("");
                                byte[] temp = APDU.setWhiteRoster(APDUPackage.hexStringToBytes(value));
                                // The command is built before the input is checked, but it is sent
                                // only for exactly eight hex characters.
                                if (temp != null && !TextUtils.isEmpty(value) && value.length() == 8 && APDUPackage.isHexNumber(value)) {
                                    DialogUtil.getInstance().dimissDialog();
                                    setWhiteRoster(temp, true);
                                } else {
                                    ToastUtils.showToast(context, "请输入正确车位锁ID");
                                }
                            } else if (key.startsWith("车位锁ID")) {
                                et_input.setText("");
                                if (TextUtils.isEmpty(value) || value.length() != 8 || !APDUPackage.isHexNumber(value)) {
                                    ToastUtils.showToast(context, "请输入正确车位锁ID");
                                } else {
                                    ToastUtils.showToast(context, "添加成功");
                                    // The entry gets the next free index from addLocalRoster.
                                    addLocalRoster(value);
                                }
                            }
                            return false;
                        }
                    })
                    .setRightText("取消", context.getResources().getColor(R.color.white), new CommonDialog.OnClickListener() {

                        @Override
                        public boolean onClick() {
                            // Cancelling the password prompt returns to the WiFi list instead of
                            // closing.
                            if (tv_key.getText().toString().trim().startsWith("密码")) {
                                DialogUtil.getInstance().showDialog(wifiDialog);
                            } else {
                                DialogUtil.getInstance().dimissDialog();
                            }
                            return false;
                        }
                    })
                    .setLeftBackground(R.drawable.common_btn_left)
                    .setRightBackground(R.drawable.common_btn_right);
        }
        // Title and label are reset on every show, because one dialog object serves all three
        // uses.
        inputDialog.setTitle(title);
        inputTitle = title;
        if (TextUtils.isEmpty(key)) {
            tv_key.setText("");
        } else {
            tv_key.setText(key);
        }
        DialogUtil.getInstance().showDialog(inputDialog);
    }

    /**
     * Seeds the local list with the same eighteen IDs that btn_set_roster offers when no hub list
     * is loaded. In this order they get indices 0 to 17.
     */
    private void initRosterLoclList() {
        addLocalRoster("4C76C9CC");
        addLocalRoster("1915622A");
        addLocalRoster("19155FC8");
        addLocalRoster("11FD0E5F");
        addLocalRoster("AB9DB3A2");
        addLocalRoster("11FD0E70");
        addLocalRoster("4C76D41B");
        addLocalRoster("11FD06AE");
        addLocalRoster("4C76C9EE");
        addLocalRoster("4C76D09D");
        addLocalRoster("4C766FC0");
        addLocalRoster("11FD06BC");
        addLocalRoster("4C76CD58");
        addLocalRoster("19154C63");
        addLocalRoster("4C7657B3");
        addLocalRoster("4C76C30B");
        addLocalRoster("4C76C994");
        addLocalRoster("11FD06E9");
    }

    /**
     * The index is one above the highest index in the list, so it does not repeat after a delete.
     * With indices 0, 1, 2 and 1 deleted, the next add gets 3. deleteLocalRoster removes only
     * the first entry with a given index.
     */
    private synchronized void addLocalRoster(String id) {
        int index = 0;
        for (RosterBean bean : rosterLocalList) {
            if (bean.getIntIndex() >= index) {
                index = bean.getIntIndex() + 1;
            }
        }
        rosterLocalList.add(new RosterBean(index, id));
    }

    /**
     * A negative index clears the list. An index not present leaves the list unchanged.
     */
    private synchronized void deleteLocalRoster(int index) {
        if (index < 0) {
            rosterLocalList.clear();
        } else {
            int deleteIndex = -1;
            for (int i = 0; i < rosterLocalList.size(); i++) {
                if (rosterLocalList.get(i).getIntIndex() == index) {
                    deleteIndex = i;
                    break;
                }
            }
            if (deleteIndex >= 0) {
                rosterLocalList.remove(deleteIndex);
            }
        }
    }

    /**
     * Only empty fields are rejected here; the trimmed values go to setServer unchanged.
     */
    private void showServerDialog() {
        if (serverDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_input_text_2, null);
            et_ip = view.findViewById(R.id.et_value_1);
            et_port = view.findViewById(R.id.et_value_2);
            serverDialog = new CommonDialog(context)
                    .setCenterView(view)
                    .setTitle("服务器设置")
                    .setLeftText("确定", context.getResources().getColor(R.color.white), new CommonDialog.OnClickListener() {

                        @Override
                        public boolean onClick() {
                            String ip = et_ip.getText().toString().trim();
                            String port = et_port.getText().toString().trim();

                            if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(port)) {
                                ToastUtils.showToast(context, "请输入正确的服务器地址及端口");
                            } else {
                                setServer(ip, port);
                                DialogUtil.getInstance().dimissDialog();
                            }
                            return false;
                        }
                    })
                    .setRightText("取消", context.getResources().getColor(R.color.white), new CommonDialog.OnClickListener() {

                        @Override
                        public boolean onClick() {
                            DialogUtil.getInstance().dimissDialog();
                            return false;
                        }
                    })
                    .setLeftBackground(R.drawable.common_btn_left)
                    .setRightBackground(R.drawable.common_btn_right);
        }
        DialogUtil.getInstance().showDialog(serverDialog);
    }

    /**
     * Refills wifiList in place so the adapter keeps its list. A null result leaves the list
     * empty, and the spinner stops in either case.
     */
    private void getWiFiList() {
        wifiList.clear();
        List<ScanResult> lists = (WifiUtils.getInstance().with(context).getLists());
        if (lists != null) {
            Log.e(TAG, "wifi: " + lists.size());
            wifiList.addAll(lists);
        }
        wifiAdapter.notifyDataSetChanged();
        wifiSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ENABLE_BLE) {
            if (cv != null) {
                cv.open();
            }
            cv = null;
        }

    }

}
