/*
 * Lists circles with a check box per row and reports to a UserCircleListView whether every circle
 * is checked. Each row uses the topic_item layout through CircleListAdapter.CircleViewHolder, with
 * its attention button hidden and its check box shown, and all check boxes share one
 * CircleCheckListener that finds the row's circle through the position stored in the box's tag.
 */
package com.calbedor.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.calbedor.community.R;
import com.calbedor.community.contract.UserCircleListView;
import com.calbedor.community.model.model.CircleModel;

import java.util.List;

public class CircleAdapter extends BaseAdapter {

    private Context context;
    UserCircleListView checkAllCallback;
    CompoundButton.OnCheckedChangeListener checkedListener = new CircleCheckListener(this);

    List<CircleModel> circles;

    public CircleAdapter(Context context, List<CircleModel> circles, UserCircleListView callback) {
        this.context = context;
        this.circles = circles;
        this.checkAllCallback = callback;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return circles == null ? 0 : circles.size();
    }

    @Override
    public Object getItem(int position) {
        return circles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 定义一个ViewHolder对象
        CircleListAdapter.CircleViewHolder holder;
        // 判断convertView是否为空
        if (convertView == null) {
            // 没有缓存时，需要一个行的布局文件来填充数据
            convertView = LayoutInflater.from(context).inflate(R.layout.topic_item, null);
            // 利用ViewHolder来对控件进行分组
            holder = new CircleListAdapter.CircleViewHolder(convertView);
            // 把这个控件标记好
            convertView.setTag(holder);
            // Set only when the row is inflated; recycled rows come from this adapter and keep
            // these visibilities.
            holder.attentionButton.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder= CircleListAdapter.CircleViewHolder.class.cast(convertView.getTag());
        }
        CircleModel model = this.circles.get(position);
        holder.bind(model); // 绑定数据

        // The tag and listener must be in place before setChecked: a change of state there fires
        // the listener, which reads the tag to find the circle, and a recycled box still carries
        // the previous row's position.
        holder.checkBox.setTag(position);
        // 设置监听，和状态
        holder.checkBox.setOnCheckedChangeListener(checkedListener);
        holder.checkBox.setChecked(model.isChecked());

        return convertView;
    }

}
