/*
 * Lays out a feed of posts in a RecyclerView, choosing each row's layout from the item's dynamic
 * type. Type 1 is a hot reply quoting a post, type 2 uses the cover layout, and any other type
 * uses the home layout. Holders are built once, with shared click listeners wired in
 * bindListeners. bindDynamicData then refills them on every bind, resetting each view it shows or
 * hides so recycled rows carry no stale state. The listeners look up their item through the
 * holder's bound position and call the DynamicItemView given at construction. updateLikeState
 * writes like results back and redraws one row.
 */
package com.calbedor.community.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.community.R;
import com.calbedor.community.adapter.holder.HomeDynamicHolder;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.interfaces.ClickableItemView;
import com.calbedor.community.common.interfaces.ItemAdapter;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.contract2.DynamicItemView;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicImageModel;
import com.calbedor.community.model.model.DynamicListUserFollowCar;
import com.calbedor.textlink.TextLinkHelper;
import com.squareup.picasso.Picasso;

public class DynamicAdapter<M extends DynamicAndReplyModel> extends BaseRecyclerAdapter<M, RecyclerView.ViewHolder> {
    private static final Spanned zeroLikeText = Html.fromHtml(ResourceUtils.getString(R.string.zero_like));

    /**
     * Passed to each new DynamicImageAdapter and defaults to -1. A grid that already has an
     * adapter does not see later changes, since only newly created image adapters receive it.
     */
    protected int selectedPosition = -1;

    /**
     * Package-private so the listener classes in this package can forward events to it.
     */
    DynamicItemView dynamicActionListener;

    /**
     * 点击监听
     */
    protected ClickableItemView.OnItemClickListener itemClickListener = new DynamicViewItemClickListener(this);

    /**
     * 按钮点击监听
     */
    private View.OnClickListener actionClickListener = new DynamicActionClickListener(this);

    /**
     * 话题点击监听
     */
    protected ClickableItemView.OnItemClickListener tagClickListener = new DynamicTagClickListener(this);

    /**
     * 点赞点击监听
     */
    private View.OnClickListener likeClickListener = new DynamicLikeClickListener(this);

    /**
     * 回复点击监听
     */
    private View.OnClickListener hotReplyClickListener = new DynamicHotReplyClickListener(this);

    public DynamicAdapter(Context context, DynamicItemView dynamicActionListener, View.OnClickListener retryListener) {
        super(context);
        // The loading view factory gets the retry listener, which is null when the two-argument
        // constructor is used.
        setViewFactory(new LoadingViewFactory(DynamicAdapter.this, retryListener));
        this.dynamicActionListener = dynamicActionListener;
    }

    protected void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public DynamicAdapter(Context context, DynamicItemView dynamicActionListener) {
        this(context, dynamicActionListener, null);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int viewType, M item, int position) {
        bindDynamicData((HomeDynamicHolder) holder, viewType, (M) item, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return createViewHolder(layoutInflater, parent, viewType);
    }

    protected HomeDynamicHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        HomeDynamicHolder ret;
        // Types 1 and 2 get dedicated layouts. Every other type, including 0, falls back to
        // createHomeViewHolder, which subclasses may override.
        switch (viewType) {
            case 1:
                ret = createHotReplyViewHolder(inflater, parent);
                break;
            case 2:
                ret = createCoverViewHolder(inflater, parent);
                break;
            default:
                ret = createHomeViewHolder(inflater, parent);
                break;
        }
        // Listeners are attached once per holder, not per bind, because they resolve their item
        // from the bound position only when tapped.
        bindListeners(ret, viewType);
        return ret;
    }

    protected final DynamicReplyViewHolder createHotReplyViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new DynamicReplyViewHolder(inflater.inflate(R.layout.dynamic_hotreply_list_item, parent, false));

    }

    protected final CityTagViewHolder createCoverViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ReplyViewHolder(inflater.inflate(R.layout.dynamic_cover_list_item, parent, false));
    }

    protected CityTagViewHolder createHomeViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new CityTagViewHolder(inflater.inflate(R.layout.dynamic_home_list_item, parent, false));
    }

    protected void bindListeners(HomeDynamicHolder holder, int viewType) {
        // attachTags runs before any listener is set. The action and like listeners read the
        // holder back through the tapped view's tag, keyed by its id.
        holder.attachTags();
        holder.avatar.setOnClickListener(actionClickListener);
        holder.username.setOnClickListener(actionClickListener);
        holder.menu.setOnClickListener(actionClickListener);
        holder.grid.setVisibility(View.VISIBLE);
        holder.grid.setOnItemClickListener(itemClickListener);
        holder.replyCount.setOnClickListener(actionClickListener);
        holder.likeCount.setOnClickListener(likeClickListener);
        // The instanceof checks wire only the extra views a subclass holder has: the tag layout
        // for CityTagViewHolder and the quote for DynamicReplyViewHolder.
        if (holder instanceof CityTagViewHolder) {
            ((CityTagViewHolder) holder).tagsLayout.setOnItemClickListener(tagClickListener);
        }
        if (holder instanceof DynamicReplyViewHolder) {
            ((DynamicReplyViewHolder) holder).quoteView.setOnClickListener(hotReplyClickListener);
        }
        // 0: 普通动态, 1: 热门回复
        if (viewType == 0 || viewType == 1) {
            // Type 2 rows keep the TextView's default movement method.
            holder.content.setMovementMethod(TextLinkHelper.createMovementMethod());
        }
    }

    protected void bindDynamicData(HomeDynamicHolder holder, int viewType, M data, int position) {
        // Stores the holder's adapter position minus the position argument. For example, adapter
        // position 5 with position 3 stores 2.
        holder.headerRows = holder.getAdapterPosition() - position;
        @SuppressWarnings("unchecked")
        M replyModel = null;
        DynamicAndReplyModel model = data;

        // 热门回复：展示其回复，引用原动态内容
        if (viewType == 1) {
            // For a hot reply, the reply model fills the main views and the outer item is kept for
            // the quote. A null reply model skips all binding.
            model = data.getReplyModel();
            replyModel = data;
        }

        if (model != null) {
            holder.username.setText(model.getuName());
            if (TextUtils.isEmpty(model.getContent())) {
                holder.content.setVisibility(View.GONE);
            } else {
                holder.content.setText(model.getSpannedContent());
                holder.content.setVisibility(View.VISIBLE);
                // The model is stored as the content view's plain tag, and the position under the
                // view's own id as key.
                holder.content.setTag(model);
                holder.content.setTag(holder.content.getId(), position);
            }
            final int lCount = model.getLikeCount();
            // A count of zero or less shows a fixed label instead of a number. The reply count
            // below follows the same rule.
            if (lCount > 0) {
                holder.likeCount.setText(String.valueOf(lCount));
            } else {
                holder.likeCount.setText("赞");
            }
            // Set on every bind so a recycled row does not keep another post's like state.
            holder.likeCount.setSelected(model.isLike());
            if (model.getReplyCount() > 0) {
                holder.replyCount.setText(String.valueOf(model.getReplyCount()));
            } else {
                holder.replyCount.setText("评论");
            }
            holder.time.setText(model.getTime());

            // Cancelling before setting the placeholder stops a pending load for a previous post
            // from landing in a reused row.
            if (!TextUtils.isEmpty(model.getAvatarUrl())) {
                Picasso.with(context).load(model.getAvatarUrl()).placeholder(R.drawable.icon_head_portrait_small).transform(this.transformation).into(holder.avatar);
            } else {
                Picasso.with(context).cancelRequest(holder.avatar);
                holder.avatar.setImageResource(R.drawable.icon_head_portrait_small);
            }

            if (model.hasImgUrls()) {
                holder.grid.setVisibility(View.VISIBLE);
                // With exactly one image, that image's width and height become the grid's default
                // size.
                if (model.hasImgUrls() && model.getImgs().size() == 1) {
                    DynamicImageModel img = model.getImgs().get(0);
                    holder.grid.setDefaultHeight(img.h);
                    holder.grid.setDefaultWidth(img.w);
                }

                // The grid's adapter is created on first bind and afterwards only given new items,
                // so recycled rows reuse it.
                ItemAdapter adapter = (ItemAdapter) holder.grid.getItemAdapter();
                if (adapter == null) {
                    holder.grid.setItemAdapter(new DynamicImageAdapter(context, model.getImgs(), this.selectedPosition));
                } else {
                    adapter.setItems(model.getImgs());
                    holder.grid.refreshItems();
                }
            } else {
                holder.grid.setVisibility(View.GONE);
            }

            if (model.getUserRatings() != null) {
                holder.level.setVisibility(View.VISIBLE);
                holder.level.setText("LV." + model.getUserRatings().getLevel());
            } else {
                holder.level.setVisibility(View.GONE);
            }

            // Only the first followed car is shown. An uncertified car's logo is turned grey by a
            // zero-saturation color matrix. The filter is cleared for certified cars because rows
            // are reused.
            if (model.getUserFollowCar() != null && model.getUserFollowCar().size() > 0) {
                final DynamicListUserFollowCar car = model.getUserFollowCar().get(0);
                if (car.certified) {
                    holder.carLogo.setColorFilter(null);
                } else {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                    holder.carLogo.setColorFilter(filter);
                }
                holder.carLogo.setVisibility(View.VISIBLE);
                Picasso.with(context).load(car.brandLogo).transform(this.transformation).into(holder.carLogo);
            } else {
                holder.carLogo.setVisibility(View.GONE);
            }

            // Statuses 1, 2 and 3 each set their own label, and only status 2 adds the voter
            // count. A status of zero or less hides the vote layout.
            if (model.getVoteStatus() > 0) {
                holder.voteLayout.setVisibility(View.VISIBLE);
                switch (model.getVoteStatus()) {
                    case 1:
                        holder.voteUserCount.setText("投票未开始");
                        break;
                    case 2:
                        String text = "参与投票  " + model.getVoteUserCount();
                        holder.voteUserCount.setText(text);
                        break;
                    case 3:
                        holder.voteUserCount.setText("投票已结束");
                        break;
                }
            } else {
                holder.voteLayout.setVisibility(View.GONE);
            }

            // Only type 1 sets replyModel, so its holder is cast to DynamicReplyViewHolder. Every
            // other type is cast to CityTagViewHolder, the return type of createCoverViewHolder
            // and createHomeViewHolder.
            if (replyModel != null) {
                DynamicReplyViewHolder replyHolder = (DynamicReplyViewHolder) holder;

                replyHolder.quoteView.setText(replyModel.getSpannedContent());
            } else {
                CityTagViewHolder cityHolder = (CityTagViewHolder) holder;
                if (TextUtils.isEmpty(model.getCity())) {
                    cityHolder.cityView.setVisibility(View.GONE);
                } else {
                    cityHolder.cityView.setText(model.getCity());
                    cityHolder.cityView.setVisibility(View.VISIBLE);
                }
                if (model.hasTags()) {
                    cityHolder.tagsLayout.setVisibility(View.VISIBLE);
                    // Same reuse pattern as the image grid: the tag adapter is built once, then
                    // refreshed with the new list.
                    CircleTagAdapter tagAdapter = (CircleTagAdapter) cityHolder.tagsLayout.getItemAdapter();
                    if (tagAdapter == null) {
                        cityHolder.tagsLayout.setItemAdapter(new CircleTagAdapter(context, model.getDynamicTagList()));
                    } else {
                        tagAdapter.setItems(model.getDynamicTagList());
                        cityHolder.tagsLayout.refreshItems();
                    }
                } else {
                    cityHolder.tagsLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected int getViewType(int position) {
        // The item's dynamic type is used directly as the view type, which drives createViewHolder
        // and bindDynamicData.
        return items.get(position).getDynamicType();
    }

    /**
     * 获取视图所在位置的动态，热门回复类型返回其回复
     */
    DynamicAndReplyModel getModelFromView(ClickableItemView view) {
        final int position = getPositionFromView(view);

        DynamicAndReplyModel model = (DynamicAndReplyModel) getItem(position);
        // A null item is treated as type 0, and null is returned.
        final int type = model == null ? 0 : model.getDynamicType();
        if (type == 1) {
            model = model.getReplyModel();
        }
        return model;
    }

    int getPositionFromView(ClickableItemView view) {
        // Expects the ClickableItemView to be a ViewGroup whose tag, under its layout id, is the
        // row's holder.
        HomeDynamicHolder holder = (HomeDynamicHolder) ((ViewGroup) view).getTag(view.getLayoutId());
        return holder.getBindPosition();
    }

    /**
     * 更新点赞状态
     */
    public void updateLikeState(int position, int likeCount, boolean isLike) {
        // For a hot reply with a reply model, the like belongs to the reply. The redraw is offset
        // by the header count, so position 2 with one header redraws adapter row 3.
        DynamicAndReplyModel model = (DynamicAndReplyModel) getItem(position);
        if (model != null) {
            if (model.getDynamicType() == 1 && model.getReplyModel() != null) {
                model = model.getReplyModel();
            }
            model.setLike(isLike);
            model.setLikeCount(likeCount);
            notifyItemChanged(getHeaderCount() + position);
        }
    }
}
