/*
 * Binds cached drafts into slide-to-delete rows of a RecyclerView: each row shows a type icon, the
 * draft text with a picture marker when it has photos, the cache time and its circle tags.
 * bindDraft attaches fresh listeners on every bind, so the delete button (through
 * DraftSlideListener and DraftSlideCallback) and the content area (through
 * DraftDeleteClickListener) report the current draft and position to the item callback inherited
 * from BaseRecyclerAdapter, with the clicked view's id telling the two apart.
 */
package com.calbedor.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.emojilibrary.emoji.EmojiSpan;
import com.calbedor.community.common.utils.DateFormatUtils;
import com.calbedor.community.common.utils.DisplayUtils;
import com.calbedor.community.common.view.SlideDeleteLayout;
import com.calbedor.community.manager.drafts.Cache;
import com.calbedor.community.manager.drafts.DynamicCache;
import com.calbedor.community.manager.drafts.PostsCache;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.view.CircleTagLayout;

import java.util.List;

public class DraftsAdapter extends BaseRecyclerAdapter<Cache, RecyclerView.ViewHolder> {
    public final static int VIEW_TYPE_DRAFT = 2;

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Cache item, int resId) {

        // Every holder comes from newViewHolder, which only builds DraftViewHolder, so this cast
        // matches what was created.
        Cache cache = (Cache) item;
        DraftViewHolder draftViewHolder = (DraftViewHolder) holder;
        bindDraft(draftViewHolder, position, cache, resId);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int itemType) {
        return newViewHolder(inflater, parent, itemType);
    }

    public DraftsAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored: every item gets the drafts_item layout.
     */
    protected DraftViewHolder newViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.drafts_item, parent, false);
        DraftViewHolder holder = new DraftViewHolder(view);
        return holder;
    }

    protected void bindDraft(final DraftViewHolder draftViewHolder, final int position, final Cache cache, int resId) {
        setTypeIcon(draftViewHolder, cache.getCacheType());

        SpannableStringBuilder builder = new SpannableStringBuilder(cache.getText());
        if (hasPhotos(cache)) {
            // Three characters go in front of the text and the span covers only the first, so that
            // character is drawn as the picture icon and the two spaces separate it from the text.
            builder.insert(0, "a  ");
            builder.setSpan(new EmojiSpan(context,
                            R.drawable.icon_home_picture,
                            DisplayUtils.getDimensionPixelSize(R.dimen.font_18),
                            1,
                            DisplayUtils.getDimensionPixelSize(R.dimen.font_14)),
                    0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        draftViewHolder.titleView.setText(builder);

        draftViewHolder.timeView.setText(DateFormatUtils.formatTime(cache.getCacheTime()));

        bindTags(draftViewHolder, cache, cache.getTags());
        // New listener objects on each bind, so a recycled row reports the draft it now shows
        // rather than the one it showed before.
        draftViewHolder.deleteButton.setOnClickListener(new DraftSlideListener(this, draftViewHolder, cache, position));
        draftViewHolder.contentView.setOnClickListener(new DraftDeleteClickListener(this, draftViewHolder, cache, position));
    }

    /**
     * Package-level access lets the listener classes in this package reach the inherited callback;
     * they check it for null before use.
     */
    ItemCallback<Cache> getItemCallback() {
        return itemCallback;
    }

    private void setTypeIcon(DraftViewHolder draftViewHolder, int cacheType) {
        int drawableRes;

        // Cache types 31 and 4 get the article and question icons; any other type, for example 0,
        // falls back to the dynamic icon.
        switch (cacheType) {
            case 31:
                drawableRes = R.drawable.icon_article;
                break;
            case 4:
                drawableRes = R.drawable.icon_question;
                break;
            default:
                drawableRes = R.drawable.icon_dynamic;
                break;
        }

        draftViewHolder.typeLabel.setBackgroundResource(drawableRes);
    }

    /**
     * Only DynamicCache and PostsCache can report photos: a DynamicCache with a non-empty image
     * list or a PostsCache whose flag is set; any other Cache gives false.
     */
    private boolean hasPhotos(Cache cache) {
        boolean result = false;
        if (cache instanceof DynamicCache) {
            DynamicCache dynamicCache = (DynamicCache) cache;
            if (dynamicCache.getImages().size() > 0) {
                result = true;
            }
        } else if (cache instanceof PostsCache) {
            PostsCache postsCache = (PostsCache) cache;
            result = postsCache.isHasPhotos();
        }

        return result;
    }

    private void bindTags(DraftViewHolder draftViewHolder, Cache cache, List<DynamicAndReplyModel.DynamicTag> tags) {
        if (tags != null && tags.size() > 0) {
            draftViewHolder.tagLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the tag area's space in the row, and the early return leaves the tag
            // adapter and click listener as they were.
            draftViewHolder.tagLayout.setVisibility(View.INVISIBLE);
            return;
        }

        // A row's tag layout keeps its adapter across binds, so a recycled row only swaps the
        // items and refreshes instead of building a new adapter.
        CircleTagAdapter tagAdapter = (CircleTagAdapter) draftViewHolder.tagLayout.getItemAdapter();
        if (tagAdapter == null) {
            tagAdapter = new CircleTagAdapter(context, tags);
            draftViewHolder.tagLayout.setItemAdapter(tagAdapter);
        } else {
            tagAdapter.setItems(tags);
            draftViewHolder.tagLayout.refreshItems();
        }

        // Set again on each bind so the listener holds this draft and its current tags.
        draftViewHolder.tagLayout.setOnItemClickListener(new TagClickListener(this, tags, draftViewHolder, cache));
    }

    /**
     * Looks up every view a draft row binds once, when the row is created.
     */
    public static class DraftViewHolder extends RecyclerView.ViewHolder {
        TextView typeLabel;
        TextView titleView;
        TextView timeView;
        CircleTagLayout<DynamicAndReplyModel.DynamicTag> tagLayout;
        SlideDeleteLayout slideLayout;
        View deleteButton;
        View contentView;

        public DraftViewHolder(View itemView) {
            super(itemView);
            typeLabel = (TextView) itemView.findViewById(R.id.drafts_item_type);
            titleView = (TextView) itemView.findViewById(R.id.drafts_dynamic_title);
            timeView = (TextView) itemView.findViewById(R.id.drafts_item_time);
            tagLayout = (CircleTagLayout) itemView.findViewById(R.id.drafts_dynamic_circle_tag);
            slideLayout = (SlideDeleteLayout) itemView.findViewById(R.id.drafts_item_slide);
            deleteButton = itemView.findViewById(R.id.drafts_item_del);
            contentView = itemView.findViewById(R.id.drafts_item);
        }
    }
}
