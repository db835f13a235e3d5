/*
 * Fills a grid of service shortcuts, each cell pairing an icon resource with the label at the same
 * index. Each cell is inflated once and keeps its image and text views in a holder stored as the
 * view's tag, which later binds reuse.
 */
package cn.talrolor.cdb.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talrolor.cdb.R;

public class ServiceGridAdapter extends BaseAdapter {
    private String[] items;
    private int[] mResoures;
    private android.view.LayoutInflater mInflater;


    public ServiceGridAdapter(Context context, int[] resource, String[] items) {
        super();
        this.mResoures = resource;
        this.items = items;
        mInflater = LayoutInflater.from(context); // 初始化
    }

    @Override
    public int getCount() {
        // The cell count follows the icon array, so the label array must be at least as long or
        // items[position] fails with an index error.
        return mResoures.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.service_grid_item_layout, null);// 刚开始初始化

            holder.imageView = convertView.findViewById(R.id.img_item_icon);
            holder.textView = convertView.findViewById(R.id.tv_item_name);
            convertView.setTag(holder); // 绑定ViewHolder对象
        } else {
            // A recycled view already carries its holder, so findViewById is not called again.
            holder = (ViewHolder) convertView.getTag(); // 取出ViewHolder对象
        }

        // 设置每个item的数据
        holder.imageView.setImageResource(mResoures[position]);
        holder.textView.setText(items[position]);

        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
        TextView textView;
    }

}
