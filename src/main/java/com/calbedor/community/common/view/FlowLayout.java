/*
 * Lays out visible children left to right in rows, starting a new row when the next child would
 * pass the content width, and can limit the number of rows. onMeasure measures each child and
 * stores the tallest child height plus vertical spacing in lineHeight, then works out its own
 * height from the number of rows. onLayout uses the same wrapping rule and takes the stored
 * lineHeight as the height of every row, so it needs onMeasure to have run first.
 */
package com.calbedor.community.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 支持横向水平排列的布局
 */
public class FlowLayout extends ViewGroup {

    /**
     * Pixel gaps: horizontalSpacing goes after each child in a row, and verticalSpacing is added
     * to the tallest child to give the row height.
     */
    public int horizontalSpacing = 15;
    public int verticalSpacing = 15;

    /**
     * Rows past this count are neither measured nor laid out; the default means no limit.
     */
    private int     maxLine = Integer.MAX_VALUE;
    /**
     * One row height shared by every row, written by onMeasure and read by onLayout.
     */
    private int    lineHeight;

    public FlowLayout(Context context)
    {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        assert widthSpecMode != MeasureSpec.UNSPECIFIED;

        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec) - this.getPaddingTop() - this.getPaddingBottom();
        int childCount = this.getChildCount();

        int x = this.getPaddingLeft();
        int y = this.getPaddingTop();

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // When the parent limits the height, children are held to that limit; in any other mode,
        // including an exact height, children pick their own height.
        int childHeightSpec = heightSpecMode == MeasureSpec.AT_MOST ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        int currentMaxWidth = maxWidth;
        lineHeight = 0;
        int childWidthMeasureSpec;
        int line = 1;
        int rows = 0;
        for(int i = 0; i < childCount; i++)
        {
            View child = this.getChildAt(i);
            if (child.getVisibility() == View.GONE)
            {
                continue;
            }
            childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(currentMaxWidth, MeasureSpec.AT_MOST);
            child.measure(childWidthMeasureSpec, childHeightSpec);
            int childWidth = child.getMeasuredWidth();
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + verticalSpacing);

            // Example with a 300 px content width, no padding, 100 px children and 15 px spacing:
            // x goes 0, 115, 230, and the third child wraps because 230 + 100 > 300.
            if(x + childWidth > maxWidth)
            {
                line++;
                if (line > maxLine) {
                    // Children after this point are not measured in this pass.
                    break;
                }
                x = this.getPaddingLeft();
                rows++;
            }

            x += childWidth + horizontalSpacing;
        }
        // Only wraps add to y; the last row's height is added when the total height is chosen
        // below.
        y += rows * lineHeight;

        // The width always fills the full spec size, whatever the content.
        int width = maxWidth + this.getPaddingLeft() + this.getPaddingRight();
        int height = maxHeight;

        // Mode 0 is UNSPECIFIED, which takes the content height; AT_MOST takes the content height
        // only when it fits and otherwise the limit; an exact height keeps the spec size minus
        // vertical padding.
        if (MeasureSpec.getMode(heightMeasureSpec) == 0)
        {
            height = y + lineHeight;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            if (y + lineHeight < maxHeight) {
                height = y + lineHeight;
            }
        }

        // A fixed 5 px is added in every mode.
        height += 5;

        this.setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int maxWidth = r - l - this.getPaddingLeft() - this.getPaddingRight();
        int x = this.getPaddingLeft();
        int y = this.getPaddingTop();
        int childCount = this.getChildCount();
        int line = 1;
        for (int i = 0; i < childCount; i++)
        {
            View child = this.getChildAt(i);
            if (child.getVisibility() == View.GONE)
            {
                continue;
            }

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // flow to next row
            if (x + childWidth > maxWidth)
            {
                x = this.getPaddingLeft();
                y += lineHeight;

                line++;
                // Children past the row limit are not positioned in this pass.
                if (line > maxLine) {
                    return;
                }
            }

            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + horizontalSpacing;
        }
    }
}
