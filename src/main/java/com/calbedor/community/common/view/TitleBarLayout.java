/*
 * Builds a title bar from styled XML attributes: an optional left and right button, each either an
 * image or a single-line text view pinned to its side, plus a centered title text view. The
 * constructor reads the TitleBar attributes, creates the buttons, and gets the title through
 * ensureCenterView, which creates it on first use. It then sets the title's side margins to the
 * wider button's width, so the text stays centered without running under either button. A bit mask
 * from the clickable attribute decides which buttons get a click forwarder, and the bar itself
 * gets a double-click listener plus a settable OnDoubleClickListener hook.
 */
package com.calbedor.community.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.calbedor.community.common.ResourceIds;

/**
 * 通用标题布局
 */
public class TitleBarLayout extends RelativeLayout {
    /**
     * Title and button sizes are applied with TextView.setTextSize, so they are in sp; 18 is used
     * when the attribute is absent.
     */
    private int titleTextSize = 18;
    private int btnTextSize = 18;
    /**
     * Read before any button is created, because both button factories and the lazily created
     * title apply it.
     */
    private int btnMinWidth;
    private int centerTextColor;
    private View leftButton;
    private View rightButton;
    private View centerView;

    /**
     * Bit flags matched against the clickable attribute, e.g. a value of 3 enables both side
     * buttons and 1 only the left.
     */
    private static final int BTN_LEFT = 1;
    private static final int BTN_RIGHT = 1 << 1;
    private static final int BTN_CENTER = 1 << 2;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Every attribute read, including the side text colors read inside the init methods, must
        // happen before recycle below.
        TypedArray titleBarTypeArray = context.obtainStyledAttributes(attrs,
                ResourceIds.Styleable.TitleBar);
        int clickbleViewType = titleBarTypeArray.getInt(
                ResourceIds.Styleable.TitleBar_clickable, 0);// 默认为0

        Drawable leftButtonDrawable = titleBarTypeArray
                .getDrawable(ResourceIds.Styleable.TitleBar_drawableLeft);
        Drawable rightButtonDrawable = titleBarTypeArray
                .getDrawable(ResourceIds.Styleable.TitleBar_drawableRight);

        CharSequence leftButtonText = titleBarTypeArray
                .getText(ResourceIds.Styleable.TitleBar_textLeft);
        CharSequence centerViewText = titleBarTypeArray
                .getText(ResourceIds.Styleable.TitleBar_textCenter);
        CharSequence rightButtonText = titleBarTypeArray
                .getText(ResourceIds.Styleable.TitleBar_textRight);

        titleTextSize = titleBarTypeArray.getInt(
                ResourceIds.Styleable.TitleBar_textTitleSize, titleTextSize);
        btnTextSize = titleBarTypeArray.getInteger(
                ResourceIds.Styleable.TitleBar_textBtnSize, btnTextSize);

        // Must be set before the init calls, since the factories copy it into each new button's
        // minimum width.
        btnMinWidth = context.getResources().getDimensionPixelSize(
                ResourceIds.DimenRes.title_bar_btn_minwidth);

        initLeftButton(titleBarTypeArray, leftButtonDrawable, leftButtonText,
                clickbleViewType);

        // center
        centerTextColor = titleBarTypeArray.getColor(
                ResourceIds.Styleable.TitleBar_textColorCenter, getResources()
                        .getColor(
                                ResourceIds.Color2.title_bar_center_text_color));
        initCenterTitle(centerViewText);

        // right
        initRightButton(titleBarTypeArray, rightButtonDrawable,
                rightButtonText, clickbleViewType);

        titleBarTypeArray.recycle();

        // Replaces any id given in the layout XML with the fixed title bar id.
        setId(ResourceIds.Id.titlebar_layout);

        // Runs after both buttons are added so their widths can be measured; it also guarantees
        // the title view exists even when no center text was given.
        adjustCenterMargins();

        // 处理单击事件
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setClickable(true);
        this.setOnClickListener(new TitleBarDoubleClickListener(this));
    }

    /**
     * 保证中间的view不覆盖到左右两边的Btn
     */
    private void adjustCenterMargins() {
        int leftWidth = 0;
        int rightWidth = 0;
        if (leftButton != null) {
            // A zero measure spec is UNSPECIFIED, so this yields the button's natural width before
            // any layout pass has run.
            leftButton.measure(0, 0);
            leftWidth = leftButton.getMeasuredWidth();
        }
        if (rightButton != null) {
            rightButton.measure(0, 0);
            rightWidth = rightButton.getMeasuredWidth();
        }
        // Using the larger width on both sides keeps the title centered, e.g. a 48px left and 96px
        // right button give 96px margins on each side.
        int margin = Math.max(leftWidth, rightWidth);

        ensureCenterView();

        // The cast holds because the title is only created through createTextButton, which gives
        // it RelativeLayout params.
        final LayoutParams layoutParams = (LayoutParams) centerView
                .getLayoutParams();
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
    }

    private void initCenterTitle(CharSequence centerViewText) {
        // With empty or missing text no title is created here; adjustCenterMargins still creates
        // an empty one later.
        if (!TextUtils.isEmpty(centerViewText)) {
            ensureCenterView();
            setTitle(centerViewText);
        }
    }

    /**
     * 左侧按钮优先使用图片，没有图片时使用文字
     */
    private void initLeftButton(TypedArray titleBarTypeArray,
                                Drawable leftButtonDrawable, CharSequence leftButtonText,
                                int clickbleViewType) {
        // Unlike initRightButton, an image wins over text when both attributes are set.
        if (null != leftButtonDrawable) {
            ImageView imgBtn = createImageButton(BTN_LEFT);
            imgBtn.setImageDrawable(leftButtonDrawable);
            leftButton = imgBtn;
        } else if (!TextUtils.isEmpty(leftButtonText)) {
            int color = titleBarTypeArray.getColor(
                    ResourceIds.Styleable.TitleBar_textColorLeft, getResources()
                            .getColor(
                                    ResourceIds.Color2.title_bar_left_text_color));
            TextView textBtn = createTextButton(BTN_LEFT);
            textBtn.setText(leftButtonText);
            textBtn.setTextSize(btnTextSize);
            textBtn.setTextColor(color);

            leftButton = textBtn;
        }
        // Both branches failing leaves leftButton null, so getLeftButton returns null and the
        // margin calculation treats its width as 0.
        if (leftButton != null) {
            addView(leftButton);
            leftButton.setId(ResourceIds.Id.titlebar_btn_left);
            if ((clickbleViewType & BTN_LEFT) != 0) {
                setOnclickListener(leftButton);
            }
        }
    }

    private void initRightButton(TypedArray titleBarTypeArray,
                                 Drawable rightButtonDrawable, CharSequence rightButtonText,
                                 int clickbleViewType) {
        // The right side checks text first, so text wins over an image when both are set.
        if (!TextUtils.isEmpty(rightButtonText)) {
            int color = titleBarTypeArray.getColor(
                    ResourceIds.Styleable.TitleBar_textColorRight,
                    getResources().getColor(
                            ResourceIds.Color2.title_bar_right_text_color));
            TextView textBtn = createTextButton(BTN_RIGHT);
            textBtn.setText(rightButtonText);
            textBtn.setTextSize(btnTextSize);
            textBtn.setTextColor(color);
            rightButton = textBtn;
        } else if (null != rightButtonDrawable) {
            ImageView imgBtn = createImageButton(BTN_RIGHT);
            imgBtn.setImageDrawable(rightButtonDrawable);
            rightButton = imgBtn;
        }
        if (rightButton != null) {
            addView(rightButton);
            rightButton.setId(ResourceIds.Id.titlebar_btn_right);
            if ((clickbleViewType & BTN_RIGHT) != 0) {
                setOnclickListener(rightButton);
            }
        }
    }

    private ImageView createImageButton(int btnSide) {
        ImageView imgBtn = new ImageView(getContext());
        imgBtn.setMinimumWidth(btnMinWidth);
        // CENTER draws the image at its own size without scaling, centered in the full-height
        // button.
        imgBtn.setScaleType(ImageView.ScaleType.CENTER);
        // Full parent height makes the whole bar height tappable for the button.
        RelativeLayout.LayoutParams btnLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        if (btnSide == BTN_LEFT) {
            btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (btnSide == BTN_RIGHT) {
            btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        imgBtn.setLayoutParams(btnLayoutParams);

        return imgBtn;
    }

    private TextView createTextButton(int btnSide) {
        TextView textBtn = new TextView(getContext());
        textBtn.setMinimumWidth(btnMinWidth);
        textBtn.setGravity(Gravity.CENTER);
        textBtn.setSingleLine();
        RelativeLayout.LayoutParams btnLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        if (btnSide == BTN_LEFT) {
            btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (btnSide == BTN_RIGHT) {
            btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            btnLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        textBtn.setLayoutParams(btnLayoutParams);

        return textBtn;
    }

    private void setOnclickListener(View view) {
        // Each call makes a new forwarder bound to this bar, so the left and right buttons do not
        // share one instance.
        view.setOnClickListener(new TitleBarClickForwarder(this));
    }

    public void setTitleTextColor(int color) {
        // Creates the title first if needed, so the color applies even before any title text has
        // been set.
        ensureCenterView();
        if (centerView instanceof TextView) {
            TextView textView = (TextView) centerView;
            if (textView != null) {
                textView.setTextColor(color);
            }
        }
    }

    public void setTitle(int resid) {
        CharSequence resText = getResources().getString(resid);
        setTitle(resText);
    }

    /**
     * Calling this always makes the title visible, even if a caller hid it earlier.
     */
    public void setTitle(CharSequence title) {
        ensureCenterView();

        if (centerView instanceof TextView) {
            TextView textView = (TextView) centerView;
            textView.setVisibility(View.VISIBLE);
            textView.setText(title);
        } else {
            // Only reachable if centerView is something other than a TextView; the shown code
            // creates it only as a TextView.
            throw new IllegalArgumentException(
                    "Can't set text for view except TextView");
        }
    }

    private void ensureCenterView() {
        // Lazy creation shared by every title setter and the margin adjustment, so at most one
        // title view is ever added.
        if (centerView == null) {
            TextView textBtn = createTextButton(BTN_CENTER);
            textBtn.setTextSize(titleTextSize);
            textBtn.setTextColor(centerTextColor);
            addView(textBtn);
            centerView = textBtn;
            centerView.setId(ResourceIds.Id.titlebar_btn_left);
        }
    }

    public View getLeftButton() {
        return leftButton;
    }

    public View getRightButton() {
        return rightButton;
    }

    public View getCenterView() {
        return centerView;
    }

    /**
     * Package-private, so classes in the same package can read it; it stays null until
     * setOnDoubleClickListener is called.
     */
    OnDoubleClickListener doubleClickListener;

    public interface OnDoubleClickListener {
        public void onDoubleClick();
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    /**
     * Click timestamps start at 0 and are package-private fields, readable from the same package.
     */
    long lastClickTime = 0;
    long previousClickTime = 0;
}
