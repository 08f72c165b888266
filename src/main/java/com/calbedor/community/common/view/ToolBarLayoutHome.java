/*
 * Builds a vertical title bar with a blank strip the height of the status bar above a relative
 * layout that holds left, centered and right slots. init reads the ToolBar styleable attributes
 * and fills those slots with a centered title and optional text or image buttons. Shared resource
 * values set the text color, text size, padding, minimum width and button background. The create
 * methods make views with the same styling for callers that fill the slots later. Clicks on the
 * bar itself go to a listener that reports pairs within 300 ms through DoubleClickListener.
 */
package com.calbedor.community.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.community.common.R;

/**
 * 标题栏布局
 */
public class ToolBarLayoutHome extends LinearLayout{
    // layout param的width和height属性值：fill_parent匹配父视图， wrap_content适应内容大小
    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * Time of the previous click, read by the double-click listener and reset to 0 after a double
     * click.
     */
    long lastClickTime = 0;//save last click time
    /**
     * Time of the click being handled, written by the double-click listener.
     */
    long currentClickTime = 0;
    RelativeLayout rootLayout;
    TextView titleView;//标题栏
    LinearLayout leftLayout;
    LinearLayout middleLayout;
    LinearLayout rightLayout;
    int textColor;//字体颜色
    int textSize;//字体大小
    int padding;//内边距
    int minWidth;
    /**
     * A single params object, wrap width and full height, handed to the title and to every created
     * view, so changing its fields changes all of them.
     */
    ViewGroup.LayoutParams defaultParams = new LayoutParams(WRAP_CONTENT, MATCH_PARENT);
    /**
     * Background resource for created text views and buttons. -1 means none: text views keep their
     * default background and buttons become transparent.
     */
    int backgroundRes = -1;
    /**
     * Set through setOnDoubleClickListener; while null, double clicks are still detected but not
     * reported.
     */
    DoubleClickListener doubleClickListener;

    public ToolBarLayoutHome(Context context) {
        super(context);
        init(context, null);
    }

    public ToolBarLayoutHome(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    //布局里面主要控件 titleView=中间标题的textview，左边按钮/文字，右边按钮/文字
    public void init(Context context, AttributeSet attrs) {
        // These defaults are loaded before any create method runs, because the left and right text
        // views built below take their styling from these fields.
        setOrientation(VERTICAL);
        textColor = getResources().getColor(R.color.titleBarTextViewColor);
        textSize = getResources().getDimensionPixelSize(R.dimen.titleBarTextViewSize);
        padding =getResources().getDimensionPixelSize(R.dimen.titleBarTextViewPadding);
        minWidth = getResources().getDimensionPixelSize(R.dimen.titleBarMinWidth);

        rootLayout = new RelativeLayout(getContext());

        leftLayout = new LinearLayout(getContext());
        middleLayout = new LinearLayout(getContext());
        rightLayout = new LinearLayout(getContext());

        // The array stays open until recycle below, after the right slot has been read.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ToolBar);

        CharSequence centerText = attributes.getText(R.styleable.ToolBar_centerText);
        Integer centerTextColor = attributes.getColor(R.styleable.ToolBar_centerTextColor, -1);
        Integer centerTextSize = attributes.getDimensionPixelSize(R.styleable.ToolBar_centerTextSize, -1);

        titleView = new TextView(getContext());
        titleView.setLayoutParams(defaultParams);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(centerText);
        // Color checks hasValue instead of the -1 default because -1 is also a real color, opaque
        // white; sizes can use -1 as a sentinel.
        if (attributes.hasValue(R.styleable.ToolBar_centerTextColor)) {
            titleView.setTextColor(centerTextColor);
        }
        if (centerTextSize != -1) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize);
        }
        middleLayout.addView(titleView);

        // Read before the left and right slots are built, because createButton and createTextView
        // apply it.
        backgroundRes = attributes.getResourceId(R.styleable.ToolBar_btnBackgroundRes, -1);

        CharSequence leftText = attributes.getText(R.styleable.ToolBar_leftText);
        Integer leftTextColor = attributes.getColor(R.styleable.ToolBar_leftTextColor, -1);
        Integer leftTextSize = attributes.getDimensionPixelSize(R.styleable.ToolBar_leftTextSize, -1);
        Drawable leftDrawable = attributes.getDrawable(R.styleable.ToolBar_leftDrawable);
        // A left drawable takes precedence over left text. Only the image button closes the
        // Activity; left text gets no click handler.
        if (leftDrawable != null) {
            ImageButton backButton = createButton();
            backButton.setImageDrawable(leftDrawable);
            backButton.setOnClickListener(new ToolBarHomeFinishListener(this));
            leftLayout.addView(backButton);
        } else if (!TextUtils.isEmpty(leftText)) {
            TextView backButton = createTextView(leftText);
            if (attributes.hasValue(R.styleable.ToolBar_leftTextColor)) {
                backButton.setTextColor(leftTextColor);
            }
            if (leftTextSize != -1) {
                backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
            }
            leftLayout.addView(backButton);
        }

        CharSequence rightText = attributes.getText(R.styleable.ToolBar_rightText);
        Integer rightTextColor = attributes.getColor(R.styleable.ToolBar_rightTextColor, -1);
        Integer rightTextSize = attributes.getDimensionPixelSize(R.styleable.ToolBar_rightTextSize, -1);
        Drawable rightDrawable = attributes.getDrawable(R.styleable.ToolBar_rightDrawable);
        // Same precedence as the left slot, but neither right view gets a click handler here;
        // either one can be reached later through getRightView.
        if (rightDrawable != null) {
            ImageButton rightButton = createButton();
            rightButton.setImageDrawable(rightDrawable);
            rightLayout.addView(rightButton);
        } else if (!TextUtils.isEmpty(rightText)) {
            TextView rightButton = createTextView(rightText);
            if (attributes.hasValue(R.styleable.ToolBar_rightTextColor)) {
                rightButton.setTextColor(rightTextColor);
            }
            if (rightTextSize != -1) {
                rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
            }
            rightLayout.addView(rightButton);
        }

        attributes.recycle();

        RelativeLayout.LayoutParams params;
        params = new RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        // The left slot pins to the parent's left edge and is centered vertically; the right slot
        // mirrors it on the right edge.
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        rootLayout.addView(leftLayout, params);

        params = new RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        rootLayout.addView(rightLayout, params);

        params = new RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        // The middle slot is centered on the whole bar, so the title stays centered whatever the
        // side widths. Because it is added last, it is drawn above them where they overlap.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(middleLayout, params);
        // The whole bar listens for clicks and reports two within 300 ms through
        // doubleClickListener.
        setOnClickListener(new ToolBarHomeDoubleClickListener(this));

        // add状态栏
        int statusBarHeight  = getResources().getDimensionPixelSize(R.dimen.status_bar_height);
        // Added before rootLayout, so in this vertical layout the slots sit below a blank strip of
        // status bar height.
        LinearLayout statusBarLinearLayout = new LinearLayout(getContext());
        statusBarLinearLayout.setLayoutParams(new LayoutParams(MATCH_PARENT, statusBarHeight));
        addView(statusBarLinearLayout);
        addView(rootLayout);
    }

    public LinearLayout getLeftLayout() {
        return leftLayout;
    }

    public LinearLayout getMiddleLayout() {
        return middleLayout;
    }

    public LinearLayout getRightLayout() {
        return rightLayout;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitle(CharSequence text) {
        titleView.setText(text);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    /**
     * Returns the first child of the left slot, or null if the slot is empty, even when several
     * views were added.
     */
    public View getLeftView() {
        return leftLayout.getChildCount() > 0 ? leftLayout.getChildAt(0) : null;
    }

    public void addLeftView(View view) {
        leftLayout.addView(view);
    }

    /**
     * Returns the first right child or null; later additions are reachable only through
     * getRightLayout.
     */
    public View getRightView() {
        return rightLayout.getChildCount() > 0 ? rightLayout.getChildAt(0) : null;
    }

    public void addRightView(View view) {
        rightLayout.addView(view);
    }

    /**
     * Resolves the string resource and delegates, so the view gets createTextView styling and is
     * appended after any existing right views.
     */
    public TextView addRightText(int resId) {
        return addRightText(getResources().getString(resId));
    }

    public TextView addRightText(String text) {
        TextView rightTextView = createTextView(text);
        addRightView(rightTextView);
        return rightTextView;
    }

    /**
     * Appends a styled image button; it has no click handler until the caller sets one on the
     * returned button.
     */
    public ImageButton addRightButton(int resId) {
        ImageButton rightImageButton = createImageButton(resId);
        addRightView(rightImageButton);
        return rightImageButton;
    }

    /**
     * Applies the shared styling: the background resource if set, minimum width, horizontal
     * padding, centered text, pixel text size and the default color.
     */
    public TextView createTextView() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(defaultParams);
        if (backgroundRes != -1) {
            textView.setBackgroundResource(backgroundRes);
        }
        textView.setMinWidth(minWidth);
        textView.setPadding(padding, 0, padding, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);
        return textView;
    }

    public TextView createTextView(CharSequence text) {
        TextView textView = createTextView();
        textView.setText(text);
        return textView;
    }

    public TextView createTextView(int resId) {
        return createTextView(getResources().getString(resId));
    }

    /**
     * Unlike text views, buttons fall back to a transparent background color when no background
     * resource is set.
     */
    public ImageButton createButton() {
        ImageButton imageButton = new ImageButton(getContext());
        imageButton.setLayoutParams(defaultParams);
        if (backgroundRes != -1) {
            imageButton.setBackgroundResource(backgroundRes);
        } else {
            imageButton.setBackgroundColor(Color.TRANSPARENT);
        }
        imageButton.setMinimumWidth(minWidth);
        imageButton.setPadding(padding, 0, padding, 0);
        return imageButton;
    }

    public ImageButton createImageButton(int resId) {
        ImageButton button = createButton();
        button.setImageResource(resId);
        return button;
    }

    /**
     * Passing null stops double-click callbacks, though click timing still runs.
     */
    public void setOnDoubleClickListener(DoubleClickListener doubleClickListener) {
        this.doubleClickListener = doubleClickListener;
    }

    public interface DoubleClickListener {
        void onDoubleClick();
    }
}
