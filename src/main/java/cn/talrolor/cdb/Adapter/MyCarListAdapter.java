/*
 * Lists the user's vehicle plates. Each row shows the plate number in a frame coloured by the
 * plate's colour code, plus a label for its authentication state. Tapping the label opens
 * PlateAuthActivity with that plate's number and colour code, but only for states that still need
 * authentication. Row views come from HBaseAdapter through getView on the holder.
 */
package cn.talrolor.cdb.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ch.ielse.view.SwitchView;

import cn.talrolor.cdb.Adapter.base.HBaseAdapter;
import cn.talrolor.cdb.Adapter.base.ViewHolder;
import cn.talrolor.cdb.Log.TLog;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.entity.car.CarListBean;
import cn.talrolor.cdb.modules.car.PlateAuthActivity;

import java.util.List;

public class MyCarListAdapter extends HBaseAdapter<CarListBean> {

    private Context mContext;

    public MyCarListAdapter(Activity context, List<CarListBean> list) {
        super(context, list);
        this.mContext = context;

    }

    @Override
    public void convert(ViewHolder holder, final CarListBean bean, int position) {
        final TextView tvToAuth = (TextView) holder.getView(R.id.tvToAuth);
        final TextView tvInput = (TextView) holder.getView(R.id.tvInput);
        SwitchView swVoice = (SwitchView) holder.getView(R.id.swVoice);
        LinearLayout llInputResult = (LinearLayout) holder.getView(R.id.llInputResult);

        tvInput.setText(bean.getPlatenum());

        // Colour codes are compared as strings, so a null code matches none of them and falls to
        // the default.
        String platecolor = bean.getPlatecolor();
        if ("1".equals(platecolor)) {
            llInputResult.setBackgroundResource(R.drawable.storke_blue_w2_r5);
            tvInput.setBackgroundResource(R.drawable.solid_blue_r5);
        } else if ("2".equals(platecolor)) {
            llInputResult.setBackgroundResource(R.drawable.storke_green_w2_r5);
            tvInput.setBackgroundResource(R.drawable.solid_green_r5);
        } else if ("3".equals(platecolor)) {
            llInputResult.setBackgroundResource(R.drawable.storke_yellow_w2_r5);
            tvInput.setBackgroundResource(R.drawable.solid_yellow_r5);
        } else if ("4".equals(platecolor)) {
            llInputResult.setBackgroundResource(R.drawable.storke_black_w2_r5);
            tvInput.setBackgroundResource(R.drawable.solid_black_r5);
        } else {
            llInputResult.setBackgroundResource(R.drawable.storke_blue_w2_r5);
            tvInput.setBackgroundResource(R.drawable.solid_blue_r5);
        }

        // Logs each bound state under the "carlist" tag, once per row bind.
        TLog.i("carlist", "authState:" + bean.getAuthstate());
        // Only states 0 to 3 are handled: unauthenticated, authenticated, submitted and failed.
        // Failed is shown in red, and any other value leaves the label as it is.
        switch (bean.getAuthstate()) {
            case 0:
                //未认证
                tvToAuth.setText("去认证");
                tvToAuth.setTextColor(ContextCompat.getColor(mContext, R.color.home_txt_blue_color));
                break;
            case 1:
                //已认证
                tvToAuth.setText("已认证");
                tvToAuth.setTextColor(ContextCompat.getColor(mContext, R.color.home_txt_blue_color));
                break;
            case 2:
                //已提交
                tvToAuth.setText("已提交");
                tvToAuth.setTextColor(ContextCompat.getColor(mContext, R.color.home_txt_blue_color));
                break;
            case 3:
                //认证失败
                tvToAuth.setText("认证失败,请重新认证");
                tvToAuth.setTextColor(ContextCompat.getColor(mContext, R.color.code_red_color));
                break;
        }

        // A new listener is set on every bind, so a recycled row always acts on the bean it
        // currently shows.
        tvToAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only state 0 (not authenticated) and state 3 (failed) open the authentication
                // screen; tapping an authenticated or submitted plate does nothing.
                if (bean.getAuthstate() == 0 || bean.getAuthstate() == 3) {
                    PlateAuthActivity.startAction(mContext, bean.getPlatenum(), bean.getPlatecolor());
                }
            }
        });
    }

    @Override
    public int getResId() {
        return R.layout.item_my_car_plate;
    }

}
