/*
 * Shows whitelist roster entries as swipeable rows with a select checkbox, an action panel and an
 * edit panel. Binding converts the bean's byte index to a decimal number and its id to hex. Edit
 * and back only switch panels locally, while checkbox, delete and confirm hand the row's bean to
 * the single registered listener. The swipe width and the collapse decision come from overriding
 * the base adapter's swipe hooks.
 */
package cn.talrolor.cdb.modules.reservation.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.talrolor.blelibrary.util.APDUPackage;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.modules.reservation.bean.RosterBean;

import java.util.List;

public class RosterListAdapter extends BaseAdapter<RosterBean> {

    public RosterListAdapter(List<RosterBean> data) {
        super(data);
    }

    @Override
    protected boolean hasHeaderView() {
        return false;
    }

    @Override
    protected boolean hasLoadmoreView() {
        return false;
    }

    @Override
    protected boolean canSwipe() {
        return true;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_roster;
    }

    @Override
    public boolean isClickToCollapse(View clickView, RecyclerView.ViewHolder viewHolder) {
        // Returns false for the edit button, the index field, or confirm while the typed index
        // equals the current one, and true for any other click, including a null view.
        if (clickView != null && (clickView.getId() == R.id.tv_edit || clickView.getId() == R.id.et_index || (clickView.getId() == R.id.tv_sure && !isIndexChanged((BaseViewHolder) viewHolder)))) {
            return false;
        }
        return true;
    }

    /**
     * An empty typed index counts as unchanged. Otherwise both values are passed through
     * APDUPackage.addLeftZero with width 2 and compared as strings.
     */
    private boolean isIndexChanged(BaseViewHolder viewHolder) {
        String index = viewHolder.getEditText(R.id.et_index).getText().toString().trim();
        String old = viewHolder.getTextView(R.id.tv_roster_index).getText().toString().trim();
        if (TextUtils.isEmpty(index)) return false;
        return !APDUPackage.addLeftZero(old, 2).equals(APDUPackage.addLeftZero(index, 2));
    }

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder viewHolder) {
        // Only rows whose root is a LinearLayout get the custom width. Child 1 of that root is
        // taken as the sliding part.
        if (viewHolder.itemView instanceof LinearLayout) {
            ViewGroup holder = ((ViewGroup) viewHolder.itemView);
            View swipeLayout = holder.getChildAt(1); //获取滑动item
            ViewGroup.LayoutParams layoutParams = swipeLayout.getLayoutParams();
            // For example, a list measured at 1080 px gives 1080 * 3 / 4 = 810. The layout params
            // are reset only when the width differs, because setLayoutParams asks for a new
            // layout.
            int range = recyclerView.getMeasuredWidth() * 3 / 4; //设置可运行侧滑四分之三的距离
            if (layoutParams.width != range) {
                layoutParams.width = range;
                swipeLayout.setLayoutParams(layoutParams);
            }
            return range;
        }
        return super.getHorizontalRange(viewHolder);
    }

    @Override
    public void mBindViewHolder(BaseViewHolder viewHolder, int position) {
        ((CheckBox) viewHolder.getView(R.id.cb_roster_select)).setOnCheckedChangeListener(null);
        // The checkbox listener is detached before setChecked below, so setting a recycled row's
        // saved state does not call the listener attached for an earlier row.
        RosterBean data = mData.get(position);
        viewHolder.setText(R.id.tv_roster_index, "" + APDUPackage.bytes2Int(data.getIndex()));
        viewHolder.setText(R.id.tv_roster_id, APDUPackage.bytesToHexString(data.getId()));
        ((CheckBox) viewHolder.getView(R.id.cb_roster_select)).setChecked(data.isCheck());
        ((CheckBox) viewHolder.getView(R.id.cb_roster_select)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The bean is changed only when its state differs from the new one. The listener
                // is told on every change either way.
                if (data.isCheck() && !isChecked) {
                    data.setCheck(false);
                } else if (!data.isCheck() && isChecked) {
                    data.setCheck(true);
                }
                if (rightClickListener != null) {
                    rightClickListener.onCheckedChanged(isChecked, data);
                }
            }
        });
        // Each bind resets the row to the action panel, so a recycled holder does not keep another
        // row's open edit panel.
        viewHolder.getView(R.id.ll_action).setVisibility(View.VISIBLE);
        viewHolder.getView(R.id.ll_edit).setVisibility(View.GONE);
        viewHolder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑
                viewHolder.setText(R.id.et_index, "");
                viewHolder.getView(R.id.ll_action).setVisibility(View.GONE);
                viewHolder.getView(R.id.ll_edit).setVisibility(View.VISIBLE);
            }
        });
        viewHolder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                if (rightClickListener != null) {
                    // The position is the one captured at bind time, not looked up at click time.
                    rightClickListener.onDelete(position, data);
                }
            }
        });
        viewHolder.getView(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认
                if (rightClickListener != null) {
                    String index = viewHolder.getEditText(R.id.et_index).getText().toString().trim();
                    // The panel goes back to action mode and the field is cleared only when the
                    // listener returns true. On false the edit panel stays open with the typed
                    // text.
                    if (rightClickListener.onUpdata(position, index, data)) {
                        viewHolder.getView(R.id.ll_action).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.ll_edit).setVisibility(View.GONE);
                        viewHolder.setText(R.id.et_index, "");
                    }
                }
            }
        });
        viewHolder.getView(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.getView(R.id.ll_action).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.ll_edit).setVisibility(View.GONE);
                viewHolder.setText(R.id.et_index, "");
            }
        });
    }

    /**
     * While this is null, delete and confirm do nothing and checkbox changes only update the bean.
     * Edit and back still switch panels.
     */
    private onRightClickListener rightClickListener;

    public void setRightClickListener(onRightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    /**
     * The adapter passes RosterBean as T. Only onUpdata's return value is read; the other two
     * results are ignored.
     */
    public interface onRightClickListener<T> {
        boolean onCheckedChanged(boolean isChecked, T data);

        boolean onDelete(int position, T data);

        boolean onUpdata(int position, String index, T data);
    }
}
