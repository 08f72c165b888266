/*
 * Shows an adapter's items as image cells in a grid of up to three rows and three columns.
 * refreshItems, called from setItemAdapter, sets the row and column counts from the item count and
 * creates or rebinds child views through the adapter, keeping removed views so they can be reused.
 * onMeasure then sizes the cells and the total height from those counts. onLayout places each
 * child, tags it with its position, and attaches a click listener that passes the position to
 * onItemClickListener. refreshItems must run before measuring so that rowCount is up to date.
 */
package com.calbedor.community.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calbedor.community.common.ResourceIds;
import com.calbedor.community.common.interfaces.BaseListAdapter;
import com.calbedor.community.common.interfaces.ClickableItemView;
import com.calbedor.community.common.utils.DisplayUtils;

import java.util.ArrayList;

/**
 * 自定义实现九宫格
 */
public class NineGridlayout extends ViewGroup implements ClickableItemView {

    int itemWidth;
    int itemHeight;
    private int gap;

    private Context context;
    /**
     * columns is fixed at 3 and only splits the width into cells; columnCount is the number of
     * cells actually used in each row.
     */
    private final int gridWidth, columns = 3;
    private int rowCount, columnCount;

    /**
     * Views removed when the item count drops are kept here and given back to the adapter when
     * items are added later.
     */
    private ArrayList<View> recycledViews = new ArrayList<>(9);

    private BaseListAdapter itemAdapter;
    /**
     * previousItemCount matches the number of children this layout has added, so refreshItems can
     * tell which positions already have a view.
     */
    private int previousItemCount, availableWidth;

    private int defaultHeight;
    private int defaultWidth;

    public NineGridlayout(Context context) {
        this(context, null);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (this.isInEditMode()) {
            gridWidth = 320;
        } else {
            gridWidth = DisplayUtils.getDimensionPixelSizeFromRes(ResourceIds.DimenRes.nine_grid_width);
        }
        gap = DisplayUtils.dpToPx(3.0F);
        // Until changed, a single item is shown as a square gridWidth pixels wide.
        defaultHeight = defaultWidth = gridWidth;
    }

    public void setDefaultWidth(int w){
        if (w > 0) {
            // Converts dp to pixels and keeps a third: 300 dp at density 2 gives 600 / 3 = 200 px.
            // Zero or negative input leaves the value as it was.
            this.defaultWidth = DisplayUtils.dpToPx((float) w) / 3;
        }
    }

    public void setDefaultHeight(int h) {
        if (h > 0) {
            this.defaultHeight = DisplayUtils.dpToPx((float) h) / 3;
        }
    }

    @Override
    public void setItemAdapter(BaseListAdapter itemAdapter) {
        this.itemAdapter = itemAdapter;
        if (itemAdapter != null) {
            refreshItems();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets a default measured size, which is kept when there are no items.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int parentW = MeasureSpec.getSize(widthMeasureSpec);
        int w;

        if (itemAdapter != null && itemAdapter.getCount() > 0) {

            // A single item uses the default cell size, and the layout's width shrinks to that
            // cell plus padding.
            if (itemAdapter.getCount() == 1) {
                w = defaultWidth + getPaddingLeft() + getPaddingRight();
                itemWidth = defaultWidth;
                itemHeight = defaultHeight;
            } else {
                w = parentW;
                // Cells are always a third of the width after two gaps, even when fewer columns
                // are used: 306 px with a 3 px gap gives (306 - 6) / 3 = 100 px squares.
                itemWidth = (availableWidth - (gap * (columns - 1))) / 3;
                itemHeight = itemWidth;
            }

            //测量内部小的widget,按格子宽高精确测量
            measureChildren(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));


            // The height is rowCount cells, plus the gaps between rows, plus vertical padding.
            setMeasuredDimension(w, itemHeight * rowCount + gap * (rowCount - 1) + getPaddingTop() + getPaddingBottom());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {

        if (itemAdapter != null && itemAdapter.getCount() != 0) {
            int size = itemAdapter.getCount();
            int l, r, t, b;
            int[] pos;

            for (int i = 0; i < size; i++) {

                //计算这个childView的位置信息
                pos = getCellPosition(i);

                // pos holds the row and then the column, so the column sets the left edge and the
                // row sets the top edge.
                l = pos[1] * (itemWidth + gap) + getPaddingLeft();
                t = getPaddingTop() + pos[0] * (itemHeight + gap);
                r = l + itemWidth;
                b = t + itemHeight;

                // This cast needs the adapter to return ImageView children.
                ImageView cV = (ImageView) getChildAt(i);
                cV.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The position is stored under the child's own id as the key, and clickListener
                // reads it back from there.
                cV.setTag(cV.getId(), i);
                cV.setOnClickListener(clickListener);
                cV.layout(l, t, r, b);
            }
        }
    }

    //计算gridView中的某一个格子处于gridView中的第几行和第几列
    //返回值为一维数组，0是行，1是列
    private int[] getCellPosition(int position) {

        // Searches row by row for the cell whose index equals position; with four items in two
        // columns, position 3 gives row 1, column 1. A position outside the grid leaves the result
        // at {0, 0}.
        int[] pos = new int[2];

        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < columnCount; col++) {
                if ((columnCount * row + col) == position) {
                    pos[0] = row;
                    pos[1] = col;
                    break;
                }
            }
        }

        return pos;
    }

    //刷新gridView
    //gridView所需要的格子数，由BaseListAdapter的getCount()决定
    @Override
    public void refreshItems() {

        if (itemAdapter != null) {
            configureGrid(itemAdapter.getCount());

            int itemCount = itemAdapter.getCount();


            // The adapter's return value is ignored on this path, so getView must update the view
            // it is given in place.
            if ((itemCount <= previousItemCount)) {    //需要复用的view数量

                //如果组件减少了，移除原来对应的view
                if (previousItemCount > itemCount) {

                    // Removes views from the end so the lower indexes stay valid, and keeps each
                    // removed view for reuse.
                    for (int i = previousItemCount - 1; i >= itemCount; i--) {
                        View childView = getChildAt(i);
                        recycledViews.add(childView);
                        removeViewAt(i);
                    }
                }

                //此时所有需要刷新的view都在复用范围内，只要刷新即可
                for (int i = 0; i < itemCount; i++) {
                    itemAdapter.getView(this, getChildAt(i), i);
                }


            } else {

                //组件增加
                for (int i = 0; i < itemCount; i++) {
                    if (i < previousItemCount) {    //可以复用的view们
                        itemAdapter.getView(this, getChildAt(i), i);
                    } else {                        //不可复用的view
                        View reuseView = null;
                        if (!recycledViews.isEmpty()) {
                            // Takes the most recently recycled view, or passes null so the adapter
                            // creates a new one.
                            reuseView = recycledViews.remove(recycledViews.size() - 1);
                        }
                        View contentView = itemAdapter.getView(this, reuseView, i);
                        addView(contentView, generateDefaultLayoutParams());
                    }
                }

            }


            // Saved after children are added or removed, so the next refresh compares against the
            // current number of children.
            previousItemCount = itemCount;

        }
    }

    @Override
    public BaseListAdapter getItemAdapter() {
        return itemAdapter;
    }

    @Override
    public Object getParentItem() {
        // Reads the tag stored under this view's own id.
        return this.getTag(this.getId());
    }

    @Override
    public int getLayoutId() {
        return this.getId();
    }

    public int getGap() {
        return gap;
    }

    public void setGap(int gap) {
        // The new gap is used at the next measure and layout; nothing here triggers them.
        this.gap = gap;
    }


    private View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast needs layoutChildren to have tagged this view already.
            int position = (int) v.getTag(v.getId());

            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(NineGridlayout.this, v, position);
            }
        }

    };


    //  设置girdView需要有多少行和多少列
    private void configureGrid(int count) {


        // 1 - 3 张，占一行
        // 4 - 6 张，占两行
        // 7 - 9 张，占三行
        if (count <= 3) {
            // One to three items fill a single row with one column each, and zero items give zero
            // columns; four items make a 2 by 2 grid, five or six make 2 by 3, and more than six
            // make 3 by 3.
            rowCount = 1;
            columnCount = count;

        } else if (count <= 6) {
            rowCount = 2;
            columnCount = 3;

            if (count == 4) {
                columnCount = 2;
            }

        } else {
            rowCount = 3;
            columnCount = 3;
        }
    }

    OnItemClickListener onItemClickListener;

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
