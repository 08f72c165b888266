/*
 * Shows the current user's own posts in a ListView; each row gets the text, time, reply and like
 * counts, divider lines chosen by position, an optional image grid and a row of circle tags. Image
 * taps go to OwnerDynamicImageClickListener, which opens the post detail page. Tag taps go to
 * OwnerDynamicTagClickListener, which asks the owning MyDynamicFragment to open that circle.
 * setItems, addItems and removeItem change the adapter's own list without calling
 * notifyDataSetChanged, so callers must call it themselves.
 */
package com.calbedor.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.owner.MyDynamicFragment;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.interfaces.ItemAdapter;
import com.calbedor.community.common.utils.DateFormatUtils;
import com.calbedor.community.common.view.NineGridlayout;
import com.calbedor.community.model.model.MyDynamicModel;

import java.util.ArrayList;
import java.util.List;

public class OwnerDynamicAdapter extends BaseAdapter {

    /**
     * package-private so the click listener classes in this package can read the context and
     * fragment.
     */
    Context context;
    MyDynamicFragment fragment;
    /**
     * created once and only mutated, never replaced, so getCount and getView never see a null
     * list.
     */
    private List<MyDynamicModel> items = new ArrayList<MyDynamicModel>();
    private BaseRecyclerAdapter.ItemCallback<MyDynamicModel> itemClickListener;

    public OwnerDynamicAdapter(Context context, MyDynamicFragment fragment, BaseRecyclerAdapter.ItemCallback<MyDynamicModel> listener) {
        this.context = context;
        this.fragment = fragment;
        this.itemClickListener = listener;
    }

    public void setItems(List<MyDynamicModel> items) {
        // a null argument leaves the current items untouched instead of clearing them.
        if (null != items) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public void addItems(List<MyDynamicModel> more) {
        if (null != more) {
            // inserting at index size appends to the end, the same as addAll(more).
            items.addAll(items.size(), more);
        }
    }

    public void removeItem(int position) {
        // a position at or past the end is ignored.
        if (null != items && items.size() > position) {
            items.remove(position);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemModel(position);
    }

    public MyDynamicModel getItemModel(int position) {

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyDynamicModel item = items.get(position);
        OwnerDynamicViewHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.owner_dynamic_item, null);

            holder = new OwnerDynamicViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // recycled rows come from this adapter, so their tag is the OwnerDynamicViewHolder set
            // when they were inflated.
            holder = (OwnerDynamicViewHolder) convertView.getTag();
        }

        holder.contentView.setText(item.getSpannedContent());
        holder.timeView.setText(DateFormatUtils.formatTime(item.getCreate_time()));
        // counts get a leading space as a gap after the icon, e.g. 12 replies show " 12".
        holder.messageCountView.setText(" " + item.getReply_count());
        holder.praiseCountView.setText(" " + item.getLike_count());


        // the first row gets the top divider, and the last row swaps the short bottom line for the
        // long one; a one-row list shows both the top line and the long bottom line.
        if (position == 0) {
            holder.topLine.setVisibility(View.VISIBLE);
        } else {
            holder.topLine.setVisibility(View.GONE);
        }

        if (position == getCount() - 1) {
            holder.bottomLongLine.setVisibility(View.VISIBLE);
            holder.bottomShortLine.setVisibility(View.GONE);
        } else {
            holder.bottomLongLine.setVisibility(View.GONE);
            holder.bottomShortLine.setVisibility(View.VISIBLE);
        }

        // visibility is decided from the raw img_urls string, while the cells themselves come from
        // getImgUrlList.
        if (!TextUtils.isEmpty(item.getImg_urls())) {
            holder.imageGrid.setVisibility(View.VISIBLE);
            // a new listener is made on each bind so it carries this row's position and model, not
            // those of the post the recycled view showed before.
            holder.imageGrid.setOnItemClickListener(new OwnerDynamicImageClickListener(this, position, item));

            final ItemAdapter adapter = (ItemAdapter) holder.imageGrid.getItemAdapter();
            // the first bind of a row view creates a DynamicImageAdapter in its default, uncapped
            // mode; later binds reuse it, swap its items and call refreshItems to redraw.
            if (adapter == null) {
                holder.imageGrid.setItemAdapter(new DynamicImageAdapter(context, item.getImgUrlList()));
            } else {
                adapter.setItems(item.getImgUrlList());
                holder.imageGrid.refreshItems();
            }
        } else {
            holder.imageGrid.setVisibility(View.GONE);
        }

        // the layout is recycled, so without clearing first the tags of earlier posts would pile
        // up in the row.
        holder.tagLayout.removeAllViews();
        if (item.getTag_list() != null && item.getTag_list().size() > 0) {
            for (int i = 0; i < item.getTag_list().size(); i++) {
                MyDynamicModel.TagListEntity entity = (MyDynamicModel.TagListEntity) item.getTag_list().get(i);

                holder.tagLayout.addView(createTagView(entity));
            }
        } else {
            // with no tag list, one tag built from the post's circle name and id is shown instead,
            // so every row shows at least one tag.
            MyDynamicModel.TagListEntity entity = new MyDynamicModel.TagListEntity();
            entity.setTag_name(item.getBbs_name());
            entity.setTag_id(item.getBbs_id());
            holder.tagLayout.addView(createTagView(entity));
        }

        return convertView;

    }

    /**
     * builds one tag view; a null or empty name shows as empty text, and the tag id is kept as the
     * view's tag.
     */
    private View createTagView(MyDynamicModel.TagListEntity entity) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_single_textview2, null);
        TextView tag = (TextView) convertView.findViewById(R.id.circle_tag);
        String bbsName = entity.getTag_name();
        tag.setText(TextUtils.isEmpty(bbsName) ? "" : bbsName);
        tag.setTag(Integer.valueOf(entity.getTag_id()));
        tag.setOnClickListener(new OwnerDynamicTagClickListener(this, entity));

        return convertView;
    }

    /**
     * looks up every row view once per inflated layout so later binds skip findViewById.
     */
    public class OwnerDynamicViewHolder {

        public final LinearLayout tagLayout;
        public final TextView contentView;
        public final TextView timeView;
        public final NineGridlayout imageGrid;
        public final TextView praiseCountView;
        public final TextView messageCountView;

        public final View topLine;
        public final View bottomLongLine;
        public final View bottomShortLine;

        public final View rootView;

        public OwnerDynamicViewHolder(View itemView) {
            tagLayout = (LinearLayout) itemView.findViewById(R.id.tagLayout);
            topLine = itemView.findViewById(R.id.top_line_long);
            bottomShortLine = itemView.findViewById(R.id.bottom_line_short);
            bottomLongLine = itemView.findViewById(R.id.bottom_line_long);
            contentView = (TextView) itemView.findViewById(R.id.short_content);
            timeView = (TextView) itemView.findViewById(R.id.time);
            imageGrid = (NineGridlayout) itemView.findViewById(R.id.dynamic_image_grid);
            praiseCountView = (TextView) itemView.findViewById(R.id.praise_count);
            messageCountView = (TextView) itemView.findViewById(R.id.message_count);

            rootView = itemView;
        }

    }
}
