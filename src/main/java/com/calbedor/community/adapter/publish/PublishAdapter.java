/*
 * Recycler adapter for the post editor's card list (title, image, text and vote cards), with an
 * editing mode and a sort mode. Entity types pick the layouts, and in sort mode they are shifted
 * by 5 so that sort and editing holders have different view types. focusedPosition is shared with
 * the package's listeners, which are attached to each holder on creation and call back into the
 * adapter to update focus, remove entities or start drags. When a removal leaves a single entry, a
 * blank text card is appended.
 */
package com.calbedor.community.adapter.publish;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calbedor.community.R;
import com.calbedor.community.adapter.holder.BaseCardHolder;
import com.calbedor.community.adapter.holder.EditTextCardHolder;
import com.calbedor.community.adapter.holder.ImageCardHolder;
import com.calbedor.community.adapter.holder.TextCardHolder;
import com.calbedor.community.adapter.holder.VoteCardHolder;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.component.BaseActivity;
import com.calbedor.community.entity.PublishEntity;
import com.calbedor.community.view.multikeyboard.MultiKeyboard;

import java.util.ArrayList;
import java.util.Collections;

public class PublishAdapter extends BaseRecyclerAdapter<PublishEntity, RecyclerView.ViewHolder> {
    /**
     * Optional; every use below checks it for null.
     */
    EditCallback editCallback;
    /**
     * Taken from the host activity, which must implement ItemRemovedListener or the constructor's
     * cast throws.
     */
    private ItemRemovedListener removedListener;
    BaseActivity activity;
    /**
     * Index into items of the card being edited; it is written by the focus listener and by
     * removals, and it may point past the end, which getCurrentEntity tolerates.
     */
    int focusedPosition;
    ItemTouchHelper dragHelper;

    private static final float threshold = 0.5f;
    private boolean sortMode;
    /**
     * Attached to each holder on bind; it stays null until setKeyboard is called.
     */
    private MultiKeyboard keyboard;
    private LayoutInflater inflater;
    private boolean enabled = true;

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int viewType, PublishEntity object,
                                    int position) {
        bindHolder((BaseCardHolder) holder, viewType, (PublishEntity) object, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return createHolder(inflater, parent, viewType);
    }

    public PublishAdapter(Activity activity, ItemTouchHelper dragHelper) {
        super(activity);
        // Stable ids come from each entity's itemId, see getItemId.
        setHasStableIds(true);
        this.activity = (BaseActivity) activity;
        this.removedListener = (ItemRemovedListener) activity;
        this.inflater = LayoutInflater.from(activity);
        this.dragHelper = dragHelper;
    }

    /**
     * Focus moves to the new entry; no notification is sent here.
     */
    public void addEntity(int position, PublishEntity entity) {
        items.add(position, entity);
        focusedPosition = position;
    }

    /**
     * Focus is left unchanged, even when the entries are inserted before it.
     */
    public void addEntities(int position, ArrayList<PublishEntity> entities) {
        items.addAll(position, entities);
    }

    public void setEditCallback(EditCallback callback) {
        this.editCallback = callback;
    }

    public void setKeyboard(MultiKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    /**
     * Falls back to the last entity when focus is past the end, e.g. 3 items with focusedPosition
     * 5 give items[2]; returns null when there are no items.
     */
    public PublishEntity getCurrentEntity() {
        if (getDataCount() == 0) return null;
        if (focusedPosition >= getDataCount())
            return items.get(getDataCount() - 1);
        return items.get(focusedPosition);
    }

    /**
     * A full rebind changes every view type by 5, so all holders are recreated with the layouts
     * for the new mode.
     */
    public void setSortMode(boolean sortMode) {
        this.sortMode = sortMode;
        notifyDataSetChanged();
    }

    public int getFocusedPosition() {
        return focusedPosition;
    }

    public void setFocusedPosition(int focusedPosition) {
        this.focusedPosition = focusedPosition;
    }

    /**
     * Maps viewType modulo 5 back to the entity type (1 image, 2 text, 3 title, 4 vote, anything
     * else a plain text card) and inflates with the adapter's own inflater rather than the
     * parameter; e.g. an image card in sort mode has view type 6, and 6 % 5 = 1.
     */
    protected BaseCardHolder createHolder(LayoutInflater inflater, ViewGroup container, int viewType) {
        BaseCardHolder holder = null;
        View view;
        switch (viewType % 5) {
            case 1:
                view = this.inflater.inflate(sortMode ? R.layout.post_item_image_text_sort : R.layout.post_item_image_text, container, false);
                holder = new ImageCardHolder(view, sortMode);
                break;
            case 2:
                view = this.inflater.inflate(sortMode ? R.layout.post_item_only_text_sort : R.layout.post_item_only_text, container, false);
                holder = new TextCardHolder(view, sortMode);
                break;
            case 3:
                view = this.inflater.inflate(R.layout.post_title_item, container, false);
                holder = new EditTextCardHolder(view, sortMode);
                break;
            case 4:
                view = this.inflater.inflate(sortMode ? R.layout.post_item_vote_sort : R.layout.post_item_vote, container, false);
                holder = new VoteCardHolder(view, sortMode);
                break;
            default:
                view = this.inflater.inflate(R.layout.post_item_only_text, container, false);
                holder = new TextCardHolder(view, sortMode);
                break;
        }
        holder.updateListeners();

        if (sortMode) {  //处于排序模式
            // Only the sort icon reacts in sort mode, and a holder without one gets no touch
            // handler.
            if (holder.sortIcon != null) {
                holder.sortIcon.setOnTouchListener(new DragTouchListener(this));
            }
        } else {
            // Outside sort mode, viewType equals the entity type, so vote cards get no focus
            // listener on their text input.
            if (viewType != 4) {
                holder.textInput.setOnFocusChangeListener(new FocusChangeListener(this));
            }
            if (holder.deleteIcon != null) {
                holder.deleteIcon.setOnClickListener(new DeleteClickListener(this));
            }
            if (viewType == 1) {
                ((ImageCardHolder) holder).imageView.setOnClickListener(sortMode ? null : new PhotoClickListener(this));
            }
        }

        return holder;
    }


    /**
     * Reads the entity from items at position and hands the holder focusedPosition along with it.
     */
    protected void bindHolder(BaseCardHolder holder, int viewType, PublishEntity entity, int position) {
        holder.setEditable(sortMode);
        holder.bind(items.get(position), focusedPosition);
        holder.attachKeyboard(keyboard);
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // In sort mode, no focus tracking or callbacks run on attach or detach.
        if (sortMode) return;
        BaseCardHolder cardHolder = (BaseCardHolder) holder;
        cardHolder.onFocusMoved(focusedPosition);
        // Only the holder at the focused position reports its text input to the callback.
        if (getHolderPosition(cardHolder) == focusedPosition && editCallback != null)
            editCallback.onViewAttached(cardHolder.textInput);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (sortMode) return;
        BaseCardHolder cardHolder = (BaseCardHolder) holder;
        cardHolder.onFocusLeft(focusedPosition);
        if (getHolderPosition(cardHolder) == focusedPosition && editCallback != null)
            editCallback.onViewDetached(cardHolder.textInput);
    }

    @Override
    public int getViewType(int position) {
        // Sort mode adds 5 to the entity type, e.g. a text card (type 2) becomes 7, and
        // createHolder maps it back with % 5.
        PublishEntity entity = items.get(position);
        return sortMode ? (entity.type + 5) : entity.type;
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).itemId;
    }


    /**
     * Removes the card's entity, recomputes focusedPosition and notifies the view, the edit
     * callback and the removal listener.
     */
    void removeEntity(BaseCardHolder holder) {
        PublishEntity entity = holder.entity;
        // Focus is worked out from the positions before removal. With 4 items: focus 3 and remove
        // 1 give 2; focus 3 and remove 3 give 2, since focus was on the last card; focus 1 and
        // remove 1 keep 1, which is now the card that followed.
        int fPos = focusedPosition;
        int position = getHolderPosition(holder);

        //重建焦点
        if (fPos == position && fPos == 0) { //删除聚焦项
            focusedPosition = 0;
        } else if (focusedPosition > position) {
            focusedPosition--;
        } else if (focusedPosition == (getDataCount() - 1)) {
            focusedPosition--;
        }

        items.remove(entity); //移除选中项

        // When one entry is left, a blank text card is appended, e.g. [title, card] minus the card
        // becomes [title, blank], and the slot is reported as changed rather than removed because
        // the count is unchanged.
        if (items.size() == 1) {
            PublishEntity blank = new PublishEntity();
            blank.type = 2;
            items.add(blank);
            notifyItemChanged(position);
        } else {
            notifyItemRemoved(position);
        }

        // fPos is the focus before the adjustment, so this fires only when the removed card was
        // the focused one.
        if (fPos == position && editCallback != null) { //焦点项被删除
            editCallback.onFocusedRemoved();
        }
        // Reports the position and the entity as they were before removal.
        if (removedListener != null)
            removedListener.onEntityRemoved(position, entity);
    }

    /**
     * Swaps the two entries in place and reports it as a move from fromPosition to toPosition.
     */
    public void swapEntities(int fromPosition, int toPosition) {
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * 取不到位置时退回另一位置，并限制在数据范围内
     */
    public int getHolderPosition(RecyclerView.ViewHolder holder) {
        // The result is clamped into 0..count-1 so callers can index items directly.
        int position = holder.getAdapterPosition();
        // Falls back to the layout position when getAdapterPosition returns NO_POSITION (-1).
        if (position < 0) position = holder.getLayoutPosition();
        // Example with 3 items: 5 becomes 2 and -1 becomes 0; with no items, a non-negative
        // position becomes -1.
        if (position < 0) position = 0;
        else if (position >= getDataCount()) position = getDataCount() - 1;
        return position;
    }

    /**
     * 图片浏览器
     */
    final ArrayList<Image> getImages() {
        ArrayList<PublishEntity> list = getItems();  //实体列表，需忽略第一项（title）
        ArrayList<Image> images = new ArrayList<>(list.size() - 1);
        // Only image cards (type 1) after index 0 contribute, in list order, e.g. [title, image A,
        // text, image B] yields [A, B].
        if (list != null && list.size() > 1) {
            for (int i = 1, size = list.size(); i < size; i++) {
                PublishEntity entity = list.get(i);
                if (entity.type == 1)
                    images.add(((PublishEntity.Mixture) entity).image);
            }
        }
        return images;
    }

    /**
     * Implemented by the host activity and called after each removal.
     */
    public interface ItemRemovedListener {
        void onEntityRemoved(int removedAt, PublishEntity removed);
    }


    /**
     * Lets the host react to focus changes and to the focused card's text input entering or
     * leaving the screen.
     */
    public interface EditCallback {

        /**
         * 焦点项被删除
         */
        void onFocusedRemoved();

        /**
         * 加入到屏幕
         */
        void onViewAttached(EditText textInput);

        /**
         * 滚出屏幕
         */
        void onViewDetached(EditText textInput);

        /**
         * 聚焦改变
         */
        void onFocusChanged(EditText textInput, boolean show, int fPosition);

    }

}
