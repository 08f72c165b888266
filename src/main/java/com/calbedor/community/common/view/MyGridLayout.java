/*
 * A view group that places children in a grid of equal-width cells, filling each row left to right
 * before the next. Width comes from the parent's measure spec, height from the row count, cell
 * height and margin, and each child is measured and laid out to exactly one cell regardless of its
 * own size requests.
 */
package com.calbedor.community.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children row by row in a fixed number of equal columns of a fixed height, margin
 * apart.
 */
public class MyGridLayout extends ViewGroup {
    private int columns = 1;
    private int cellHeight;
    private int margin;

    public MyGridLayout(Context context) {
        super(context);
    }

    public MyGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each setter requests a new measure and layout so the grid reflows.
     */
    public void setColums(int columns) {
        this.columns = columns;
        requestLayout();
    }

    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
        requestLayout();
    }

    public void setMargin(int margin) {
        this.margin = margin;
        requestLayout();
    }

    private int cellWidth() {
        // Example: width 330, no padding, margin 15 and 3 columns give (330 - 30) / 3 = 100 px per
        // cell; columns must be above 0 or the division fails.
        return (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - margin * (columns - 1)) / columns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Ceiling division: 7 children in 3 columns need 3 rows.
        int rows = (getChildCount() + columns - 1) / columns;
        // Example: 3 rows of 100 px with margin 10 give 320; no children give 0, and there is no
        // margin below the last row.
        int height = rows == 0 ? 0 : rows * cellHeight + (rows - 1) * margin;
        // The measured width must be set before cellWidth(), which reads getMeasuredWidth().
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
        int cellWidth = cellWidth();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = cellWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Example: child 4 in 3 columns lands in column 1 of row 1.
            int left = getPaddingLeft() + (i % columns) * (cellWidth + margin);
            int top = getPaddingTop() + (i / columns) * (cellHeight + margin);
            child.layout(left, top, left + cellWidth, top + cellHeight);
        }
    }
}
