/*
 * Shows up to six recharge options in a grid, each cell showing the option's caption as an amount
 * and as a selling price. One selected index, set from outside through setCurPostion, decides
 * which cell gets a solid blue background and white text. Every other cell gets a white background
 * and blue text.
 */
package cn.talrolor.cdb.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.entity.RechargeListBean;
import cn.talrolor.cdb.utils.ViewHolderUtils;

import java.util.List;

public class RechargeAdapter extends BaseAdapter {
    private List<RechargeListBean> mList;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Index of the highlighted cell. -1 matches no position, so nothing is highlighted until a
     * caller sets one.
     */
    private int curPosiont = -1;

    public RechargeAdapter(Context mContext, List<RechargeListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setCurPostion(int posiont) {
        this.curPosiont = posiont;
    }

    public int getCurPosiont() {
        return this.curPosiont;
    }

    @Override
    public int getCount() {
        // Caps the grid at six cells: a list of 10 beans shows 6, and a list of 4 shows 4.
        return mList.size()<=6?mList.size():6;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = mInflater.inflate(R.layout.item_recharge_grid_layout, null);
        }
        // Only positions below getCount reach here, so i stays within the first six beans.
        RechargeListBean bean = mList.get(i);
        LinearLayout llBg = getView(view, R.id.llBg);
        TextView tvSelling = getView(view, R.id.tvSelling);
        TextView tvReally = getView(view, R.id.tvReally);

        tvSelling.setText(bean.getCaption() + "元");
        tvReally.setText("售价: " + bean.getCaption() + "元");

        // Both branches set the background and both text colours, because a recycled view still
        // carries the previous cell's styling.
        if (curPosiont == i) {
            llBg.setBackgroundResource(R.drawable.recharge_bg_solid_blue);
            tvSelling.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvReally.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            llBg.setBackgroundResource(R.drawable.recharge_bg_solid_white);
            tvSelling.setTextColor(ContextCompat.getColor(mContext, R.color.home_txt_blue_color));
            tvReally.setTextColor(ContextCompat.getColor(mContext, R.color.home_txt_blue_color));
        }
        return view;
    }

    protected <T extends View> T getView(View view, int id) {
        return ViewHolderUtils.get(view, id);
    }
}
