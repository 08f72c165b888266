/*
 * Binds a recycler list of a user's dynamics and picks each row's layout by the item's
 * display_type. Type 2 shows a title with one cover image, types 0 and 4 show text with an
 * optional image grid, and any other type leaves the row unbound. BaseRecyclerAdapter drives it
 * through getViewType, onCreateViewHolder and onBindViewHolder, and a LoadingViewFactory supplies
 * the loading views. Clicks on the row, its like count and its reply count go to listener objects
 * that call ItemCallback with their own codes. Image taps open the detail page directly.
 */
package com.calbedor.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.community.R;
import com.calbedor.community.adapter.holder.HomeDynamicHolder;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.interfaces.ItemAdapter;
import com.calbedor.community.common.utils.BitmapUtils;
import com.calbedor.community.common.utils.DateFormatUtils;
import com.calbedor.community.model.model.DynamicImageModel;
import com.calbedor.community.model.model.OtherDynamicModel;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 动态列表适配器
 *
 */
public class OtherDynamicListAdapter extends BaseRecyclerAdapter<OtherDynamicModel, RecyclerView.ViewHolder> {

    /*
	 * 监听器
	 */
    ItemCallback<OtherDynamicModel> listener;

    /** 时间格式化对象 */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int type,
                            OtherDynamicModel item, int position) {
        OtherDynamicModel model = (OtherDynamicModel) item;
        // createViewHolder hands out CityTagViewHolder instances typed as HomeDynamicHolder, and
        // bindDynamic casts them back.
        bindDynamic((HomeDynamicHolder) holder, type, model, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater,
                                   ViewGroup parent, int type) {
        return createViewHolder(inflater, parent, type);
    }

    /**
     * Instantiates a new other dynamic list adapter.
     *
     * @param context the context
     */
    public OtherDynamicListAdapter(Context context, ItemCallback<OtherDynamicModel> l, View.OnClickListener retryListener) {
        super(context);
        this.listener = l;
        // The retry listener is handed to the loading view factory rather than kept by this
        // adapter.
        setViewFactory(new LoadingViewFactory(this, retryListener));
    }

    @Override
    protected int getViewType(int position) {
        // The item's display_type is used as the RecyclerView view type, so createViewHolder and
        // bindDynamic switch on the same numbers.
        return items.get(position).display_type;
    }

    protected HomeDynamicHolder createViewHolder(LayoutInflater inflater,
            ViewGroup parent, int type) {
        CityTagViewHolder holder;
        // Only type 2 gets the cover layout. Every other type gets the home layout, including
        // types that bindDynamic then leaves unbound.
        switch (type) {
            case 2:
                holder = createCoverViewHolder(inflater, parent);
                break;
            default:
                holder = createHomeViewHolder(inflater, parent);
                break;
        }
        // Runs once per created holder, not on each bind, so this setup carries over when the
        // holder is recycled.
        initViewHolder(holder, type);
        return holder;
    }

    protected final CityTagViewHolder createCoverViewHolder(LayoutInflater inflater,
            ViewGroup parent) {
        CityTagViewHolder holder = new CityTagViewHolder(inflater.inflate(
                R.layout.dynamic_cover_list_item, parent, false));
        return holder;
    }

    protected CityTagViewHolder createHomeViewHolder(LayoutInflater inflater,
            ViewGroup parent) {
        CityTagViewHolder holder = new CityTagViewHolder(inflater.inflate(
                R.layout.dynamic_home_list_item, parent, false));
        return holder;
    }

    protected void initViewHolder(HomeDynamicHolder holder, int type) {
        holder.attachTags();
        // The row menu is hidden in every row of this list.
        holder.menu.setVisibility(View.GONE);
    }

    protected void bindDynamic(HomeDynamicHolder holder, int type,
            OtherDynamicModel dynamic, int position) {
        CityTagViewHolder cityHolder = (CityTagViewHolder) holder;
        // Cover rows show the title and a single cover image instead of the spanned content.
        if (type == 2) {
            cityHolder.content.setText(dynamic.title);
            List<DynamicImageModel> images = new ArrayList<DynamicImageModel>();
            DynamicImageModel image = new DynamicImageModel(dynamic.cover_img);
            image.parseWAndH(1);
            // Whatever size parseWAndH(1) set is overwritten with a fixed 168 by 168.
            image.h = 168;
            image.w = 168;
            images.add(image);
            // When the holder is recycled, the grid's existing adapter gets the new items and is
            // refreshed instead of being replaced.
            ItemAdapter adapter = (ItemAdapter) cityHolder.grid.getItemAdapter();
            if (adapter == null) {
                cityHolder.grid.setItemAdapter(new DynamicImageAdapter(context, images));
            } else {
                adapter.setItems(images);
                cityHolder.grid.refreshItems();
            }
        } else if(type == 0 || type == 4) {
            cityHolder.content.setText(dynamic.getSpannedContent());
            if (!TextUtils.isEmpty(dynamic.img_urls)) {
                cityHolder.grid.setVisibility(View.VISIBLE);
                // The listener is replaced on each bind, so the position and dynamic it captures
                // match the row now shown.
                cityHolder.grid.setOnItemClickListener(new DynamicImageClickListener(this, position, dynamic));
                List<DynamicImageModel> images = new ArrayList<DynamicImageModel>();
                // img_urls holds URLs separated by '|', which is escaped because split takes a
                // regex. "a|b|c" gives three images, each parsed with 2; a lone URL is parsed with
                // 1.
                String[] urls = dynamic.img_urls.split("\\|");
                for(String url : urls) {
                    DynamicImageModel image = new DynamicImageModel(url);
                    image.parseWAndH(url, urls.length == 1 ? 1 : 2);
                    images.add(image);
                }
                ItemAdapter adapter = (ItemAdapter) cityHolder.grid.getItemAdapter();
                if (adapter == null) {
                    cityHolder.grid.setItemAdapter(new DynamicImageAdapter(context, images));
                } else {
                    adapter.setItems(images);
                    cityHolder.grid.refreshItems();
                }
            } else {
                // With no images the grid is hidden. Visibility is set on every bind because
                // recycled holders keep their last state.
                cityHolder.grid.setVisibility(View.GONE);
            }
        } else {
            // Display types other than 0, 2 and 4 return before the shared fields and click
            // listeners below are set.
            return;
        }
        cityHolder.username.setText(dynamic.uname);
        cityHolder.likeCount.setText(String.valueOf(dynamic.like_count));
        // The selected state and the text colour both follow is_like: blue when liked, grey when
        // not.
        cityHolder.likeCount.setSelected(dynamic.is_like);

        if (dynamic.is_like) {
            cityHolder.likeCount.setTextColor(Color.parseColor("#2f91fc"));
        }
        else {
            cityHolder.likeCount.setTextColor(Color.parseColor("#999999"));
        }
        cityHolder.replyCount.setText(String.valueOf(dynamic.reply_count));
        cityHolder.cityView.setText(dynamic.lbs_city);
        cityHolder.time.setText(DateFormatUtils.formatTime(dynamic.create_time));
        // With no head image, any pending Picasso load into this avatar is cancelled first. That
        // stops an earlier request on the recycled view from replacing the default portrait.
        if(!TextUtils.isEmpty(dynamic.head_img)) {
            Picasso.with(context).load(dynamic.head_img).placeholder(
                    R.drawable.icon_head_portrait_small).transform(transformation)
                    .into(cityHolder.avatar);
        } else {
            Picasso.with(context).cancelRequest(cityHolder.avatar);
            cityHolder.avatar.setImageResource(R.drawable.icon_head_portrait_small);
        }
        // An empty city hides the view so a blank label takes no space.
        if(TextUtils.isEmpty(dynamic.lbs_city)) {
            cityHolder.cityView.setVisibility(View.GONE);
        } else {
            cityHolder.cityView.setText(dynamic.lbs_city);
            cityHolder.cityView.setVisibility(View.VISIBLE);
        }
        if(dynamic.hasTags()) {
            cityHolder.tagsLayout.setVisibility(View.VISIBLE);
            // The tag grid reuses its CircleTagAdapter across binds in the same way the image grid
            // reuses its adapter.
            CircleTagAdapter adapter = (CircleTagAdapter) cityHolder.tagsLayout.getItemAdapter();
            if (adapter == null) {
                cityHolder.tagsLayout.setItemAdapter(new CircleTagAdapter(context, dynamic.dynamicTagList));
            } else {
                adapter.setItems(dynamic.dynamicTagList);
                cityHolder.tagsLayout.refreshItems();
            }
        } else {
            cityHolder.tagsLayout.setVisibility(View.GONE);
        }
        if(dynamic.getUser_ratings() != null) {
            cityHolder.level.setVisibility(View.VISIBLE);
            // The level appears as "LV." followed by the rating's level, for example "LV.3", and
            // is hidden when the user has no rating.
            cityHolder.level.setText("LV."+dynamic.getUser_ratings().getLevel());
        } else {
            cityHolder.level.setVisibility(View.GONE);
        }
        // Only the first followed car's logo is shown. It is grey-filtered when that car is not
        // certified, and the filter is cleared otherwise because a recycled view may still carry
        // it.
        if(dynamic.getUser_follow_car() != null && dynamic.getUser_follow_car().size() > 0) {
            cityHolder.carLogo.setVisibility(View.VISIBLE);
            if(dynamic.getUser_follow_car().get(0).isCertified()) {
                cityHolder.carLogo.setColorFilter(null);
            } else {
                cityHolder.carLogo.setColorFilter(BitmapUtils.grayscaleFilter());
            }
            Picasso.with(context).load(dynamic.getUser_follow_car().get(0).getB_logo()).transform(transformation)
                    .into(cityHolder.carLogo);
        } else {
            cityHolder.carLogo.setVisibility(View.GONE);
        }
        if(dynamic.voteStatus > 0) { // 有投票
            cityHolder.voteLayout.setVisibility(View.VISIBLE);
            // A positive voteStatus shows the vote row with its participant count.
            cityHolder.voteUserCount.setText("参与投票  " + dynamic.voteUserCount);
        } else {
            cityHolder.voteLayout.setVisibility(View.GONE);
        }
        // Each bind creates new listeners that capture this row's position and type. The reply
        // count reports code 5, the like count code 6, and the whole row code 3.
        cityHolder.replyCount.setOnClickListener(new ReplyCountClickListener(this, position, type));
        cityHolder.likeCount.setOnClickListener(new LikeClickListener(this, position, dynamic, type));
        cityHolder.itemView.setOnClickListener(new ItemClickListener(this, position, type));
    }



}
