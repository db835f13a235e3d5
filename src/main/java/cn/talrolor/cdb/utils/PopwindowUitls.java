/*
 * Builds PopupWindows over an activity: a two-item drop-down menu, a share sheet, a pay-method
 * picker and a two-step payment confirmation. Each show method inflates its layout, gets a window
 * from getMenuWindow (wrap-content width) or getWindow (full width, optional animation), shows it,
 * then wires click handlers that call the caller's callback if it is non-null and dismiss. Both
 * factories dim the activity to alpha 0.5 through backgroundAlpha while building the window and
 * restore alpha 1 in the dismiss listener, so every path that closes a popup must go through
 * dismiss to undo the dim.
 */
package cn.talrolor.cdb.utils;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.talrolor.cdb.Adapter.ByTimePayAdapter;
import cn.talrolor.cdb.Adapter.ConsumePayAdapter;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.MyListView;

import java.util.Arrays;

/**
 * 显示popWindow
 */
public class PopwindowUitls {

    public static void showMenuPop(final Activity activity, View view, final OnPopWindowClickListener listenter) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View menuView = inflater
                .inflate(R.layout.pop_menu_layout, null);// 得到加载view
        // isAnim is false, so the menu opens without the custom animation style.
        final PopupWindow window = getMenuWindow(menuView, activity, false);
        final TextView tvMsg = menuView.findViewById(R.id.tvMsg);
        final TextView tvNews = menuView.findViewById(R.id.tvNews);
        // Shown below the anchor and shifted 190 px left; the offset is raw pixels, not scaled by
        // screen density.
        window.showAsDropDown(view, -190, 0);

        tvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenter != null) {
                    // The clicked TextView itself is passed so the listener can tell the two
                    // entries apart by view or id.
                    listenter.onPopWindowClickListener(tvMsg);
                }
                window.dismiss();
            }
        });

        tvNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenter != null) {
                    listenter.onPopWindowClickListener(tvNews);
                }
                window.dismiss();
            }
        });
    }

    /**
     * Focusable plus outside-touchable with a transparent background lets a tap outside close the
     * window, which runs the dismiss listener that lifts the dim.
     */
    private static PopupWindow getMenuWindow(View v, final Activity context, boolean isAnim) {
        final PopupWindow window = new PopupWindow(v,
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dimming starts when the window is built, before it is shown; only the dismiss listener
        // below restores it.
        backgroundAlpha(context, 0.5f);
        if (isAnim) {
            window.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        // ADJUST_RESIZE lets a soft keyboard resize the popup instead of covering it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置背景颜色变化
                backgroundAlpha(context, 1f);
            }
        });
        return window;
    }

    //获取PopWindow
    private static PopupWindow getWindow(View v, final Activity context, boolean isAnim) {
        // Same setup as getMenuWindow except the width is MATCH_PARENT, which suits sheets pinned
        // to the bottom edge.
        final PopupWindow window = new PopupWindow(v,
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        backgroundAlpha(context, 0.5f);
        if (isAnim) {
            window.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置背景颜色变化
                backgroundAlpha(context, 1f);
            }
        });
        return window;
    }

    /**
     * 分享弹窗
     * @param context 所在页面
     * @param cLickCallBack 点击回调
     */
    public static void showSharePop(Activity context, final onViewCLickCallBack cLickCallBack) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater
                .inflate(R.layout.pop_share_layout, null);// 得到加载view
        final PopupWindow window = getWindow(view, context, true);
        // Gravity.BOTTOM with zero offsets pins the full-width sheet to the bottom of the screen.
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //邀请微信好友
        view.findViewById(R.id.tvInviteWx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cLickCallBack != null) {
                    // Both invite items pass back their own view, so the callback tells them apart
                    // by the view's id.
                    cLickCallBack.onCLick(v);
                }
                window.dismiss();
            }
        });

        //邀请微信朋友圈
        view.findViewById(R.id.tvInviteCircle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cLickCallBack != null) {
                    cLickCallBack.onCLick(v);
                }
                window.dismiss();
            }
        });
    }

    /**
     * 支付方式
     */
    public static void showPayType(Activity context, final OnPayWayCallBack callBack) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater
                .inflate(R.layout.pop_pay_select_layout, null);// 得到加载view
        MyListView listView = view.findViewById(R.id.payListView);
        final PopupWindow window = getWindow(view, context, true);
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        // onPayWay receives the clicked position, so 0, 1 and 2 follow the order of this list.
        ByTimePayAdapter timePayAdapter = new ByTimePayAdapter(context, Arrays.asList("余额支付", "微信支付", "支付宝支付"));
        // Single-choice mode lets the adapter show which one row is selected.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setDividerHeight(0);
        listView.setAdapter(timePayAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callBack != null) {
                    callBack.onPayWay(position);
                }
                window.dismiss();
            }
        });
        // The title image only closes the picker; no callback is made.
        view.findViewById(R.id.imgTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }


    /**
     * 非按时计费
     * @param context 所在页面
     * @param money 支付金额
     * @param accountBalance 账户余额
     * @param callBack 支付方式回调
     */
    public static void showConsumePop(Activity context, final double money, final double accountBalance,
                                      final OnPayWayCallBack callBack) {
        // Two steps share one window: the method list shows first, picking an item swaps it for
        // the confirmation panel llSureInfo, and btnPay reports the chosen method.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater
                .inflate(R.layout.pop_pay_layout, null);// 得到加载view
        final MyListView payListView = view.findViewById(R.id.payListView);
        final TextView payTitle = view.findViewById(R.id.payTitle);
        final ImageButton imgTitle = view.findViewById(R.id.imgTitle);
        final LinearLayout llSureInfo = view.findViewById(R.id.llSureInfo);
        TextView tvPayMoney = view.findViewById(R.id.tvPayMoney);
        TextView tvOrderInfo = view.findViewById(R.id.tvOrderInfo);
        final TextView tvPayWay = view.findViewById(R.id.tvPayWay);
        final PopupWindow window = getWindow(view, context, true);
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        // money is joined as a double, so 12.5 shows as "￥ 12.5" and 3 as "￥ 3.0".
        tvPayMoney.setText("￥ "+money);
        tvOrderInfo.setText("停车场临时费用");

        // accountBalance goes to the adapter, which gets the balance alongside the method labels.
        ConsumePayAdapter timePayAdapter = new ConsumePayAdapter(context, Arrays.asList("账户余额", "微信支付", "支付宝支付"), accountBalance);
        payListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        payListView.setDividerHeight(0);
        payListView.setAdapter(timePayAdapter);

        payListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                payListView.setVisibility(View.GONE);
                llSureInfo.setVisibility(View.VISIBLE);
                payTitle.setText("确认付款");
                imgTitle.setImageResource(R.mipmap.icon_close);

                // Item 0 is labelled 账户余额 in the list but 余额付款 here; btnPay matches on these
                // confirmation labels, not on the list labels.
                switch (position) {
                    case 0:
                        tvPayWay.setText("余额付款");
                        break;
                    case 1:
                        tvPayWay.setText("微信支付");
                        break;
                    case 2:
                        tvPayWay.setText("支付宝支付");
                        break;
                }
            }
        });

        // Tapping the chosen method returns to the list without closing; the title and close icon
        // stay in their confirmation state.
        tvPayWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payListView.setVisibility(View.VISIBLE);
                llSureInfo.setVisibility(View.GONE);
            }
        });

        imgTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        view.findViewById(R.id.btnPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is dismissed before the callback so the dim is lifted first. The
                // index is rebuilt from tvPayWay's text, for example 微信支付 gives 1; any other text
                // makes no callback.
                window.dismiss();
                if (callBack != null) {
                    if ("余额付款".equals(tvPayWay.getText().toString())) {
                        callBack.onPayWay(0);
                    } else if ("微信支付".equals(tvPayWay.getText().toString())) {
                        callBack.onPayWay(1);
                    } else if ("支付宝支付".equals(tvPayWay.getText().toString())) {
                        callBack.onPayWay(2);
                    }
                }
            }
        });
    }

    /**
     * 0.5 fades the page behind the popup and 1 restores it; FLAG_DIM_BEHIND is added on both
     * calls and stays set after the restore.
     */
    private static void backgroundAlpha(Activity context, float v) {
        WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
        layoutParams.alpha = v;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(layoutParams);
    }

    public interface OnPayWayCallBack {
        /**
         * index is a list position, 0 to 2 for both pay popups here.
         */
        void onPayWay(int index);
    }

    public interface OnPopWindowClickListener {
        public void onPopWindowClickListener(View v);
    }

    public interface onViewCLickCallBack {
        void onCLick(View v);
    }

}
