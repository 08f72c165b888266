/*
 * Lists experience-point records in a ListView, one row per MyLevelModel.RatingItem showing its
 * type name, a signed xp amount and the formatted creation time. setRatingItems replaces the list
 * and appendRatingItems grows it, and both call notifyDataSetChanged so the rows are rebuilt.
 */
package com.calbedor.community.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.common.utils.DateFormatUtils;
import com.calbedor.community.model.model.MyLevelModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LevelStatusAdapter  extends BaseAdapter {

    private List<MyLevelModel.RatingItem> ratingItems;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
    private LevelViewHolder holder;

    @Override
    public Object getItem(int position) {
        return getRatingItem(position);
    }

    public void setRatingItems(List<MyLevelModel.RatingItem> ratingItems) {
        this.ratingItems = ratingItems;
        notifyDataSetChanged();
    }

    public void appendRatingItems(List<MyLevelModel.RatingItem> newItems) {
        // the first append on an empty adapter creates the list; after setRatingItems the stored
        // list is the caller's own object, so appends add to that list.
        if (ratingItems == null) {
            ratingItems = new ArrayList<>();
        }
        // a null newItems makes addAll throw NullPointerException.
        ratingItems.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ratingItems == null ? 0 : ratingItems.size();
    }

    public MyLevelModel.RatingItem getRatingItem(int position) {
        // unlike getCount there is no null guard here, so callers must pass only positions below
        // getCount.
        return ratingItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyLevelModel.RatingItem xItem = ratingItems.get(position);

        if (convertView == null) {
            // inflated against the parent with attachToRoot false, so the row's layout params come
            // from the ListView while the ListView attaches it itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.level_status_item, parent, false);
            holder = new LevelViewHolder();
            convertView.setTag(holder);
        } else {
            // the holder field is reused; its views are looked up again below
            convertView.getTag();
        }

        holder.detailView = (TextView) convertView.findViewById(R.id.level_detail);
        holder.numView = (TextView) convertView.findViewById(R.id.level_num);
        holder.timeView = (TextView) convertView.findViewById(R.id.level_detail_time);
        holder.timeView.setText(DateFormatUtils.formatTime(xItem.create_time));
        holder.detailView.setText(xItem.xp_type_name);
        // the amount always gets an explicit plus sign, e.g. xp 15 shows "+15".
        holder.numView.setText("+" + xItem.xp);

        return convertView;
    }

    /**
     * holds the three text views of one row.
     */
    public class LevelViewHolder {
        private TextView detailView;
        private TextView numView;
        private TextView timeView;
    }
}
