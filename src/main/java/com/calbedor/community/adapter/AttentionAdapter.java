/*
 * Lays out circles two per row, with one button for each circle; tapping a button opens that
 * circle's dynamics page. setData must run before the list draws, because it supplies both the
 * circle list and the activity used to inflate rows and to navigate. Each button carries its
 * circle model as its tag, and the click listeners read the model back from that tag.
 */
package com.calbedor.community.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.calbedor.community.R;
import com.calbedor.community.activity.owner.OtherPersonalCenterActivity;
import com.calbedor.community.model.model.OtherCircleModel;

import java.util.List;

//关注话题
public class AttentionAdapter extends BaseAdapter {

    OtherPersonalCenterActivity activity;

    private List<OtherCircleModel> models;

    @Override
    public Object getItem(int position) {
        // Returns the circles shown on one row. With five circles, row 2 covers index 4 up to
        // min(6, 5) = 5, so the slice holds only index 4.
        return models.subList(position * 2, Math.min(position * 2 + 2, models.size()));
    }

    public void setData(List<OtherCircleModel> datas, OtherPersonalCenterActivity activity) {
        this.models = datas;
        this.activity = activity;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Rounds up so an odd count gets a final half-filled row: five circles give (5 + 1) / 2 =
        // 3 rows.
        return models == null ? 0 : (models.size() + 1) / 2; // one line two
    }

    /**
     * Indexes the flat circle list, so position here is a circle index, not a row index.
     */
    public OtherCircleModel getModel(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttentionViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.topic_attention_item, null);
            holder = new AttentionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AttentionViewHolder) convertView.getTag();
        }

        // Row r shows circles 2r and 2r + 1.
        OtherCircleModel model1 = models.get(position * 2);
        holder.firstButton.setText(model1.bbs_name);
        // The listener reads the model from the tag at click time, so a recycled button opens the
        // circle it currently shows.
        holder.firstButton.setTag(model1);
        holder.firstButton.setOnClickListener(new FirstCircleClickListener(this));
        // On the last row of an odd count there is no second circle. INVISIBLE hides the second
        // button but keeps its space in the layout.
        if (position * 2 + 1 >= models.size()) {
            holder.secondButton.setVisibility(View.INVISIBLE); // 不显示
        } else { // show the second circle
            // Visibility is set back here because a recycled row may have had its second button
            // hidden.
            holder.secondButton.setVisibility(View.VISIBLE);
            OtherCircleModel model2 = models.get(position * 2 + 1);
            holder.secondButton.setText(model2.bbs_name);
            holder.secondButton.setTag(model2);
            holder.secondButton.setOnClickListener(new SecondCircleClickListener(this));
        }
        return convertView;
    }

    public class AttentionViewHolder {
        public final Button firstButton;
        public final Button secondButton;

        public final View itemView;

        public AttentionViewHolder(View layout) {
            firstButton = (Button) layout.findViewById(R.id.topic_attention_item_btn1);
            secondButton = (Button) layout.findViewById(R.id.topic_attention_item_btn2);

            itemView = layout;
        }
    }
}
