/*
 * Forwards the R resource ids read by the common widgets, grouped by resource kind into nested
 * holder classes, so a caller writes ResourceIds.drawable.icon_refresh_1 rather than reaching R
 * directly. Every field simply takes the value of the R field with the same name, and nothing here
 * holds state or logic.
 */
package com.calbedor.community.common;

/**
 * The resource ids that the common widgets use, grouped as their callers name them. Each is the
 * matching R value.
 */
public final class ResourceIds {
    /**
     * Private, so the class, which holds only constants, is never instantiated.
     */
    private ResourceIds() {
    }

    /**
     * Title bar view ids; this class and the lowercase id class below differ only in case, so the
     * caller's spelling picks the group.
     */
    public static final class Id {
        public static final int titlebar_layout = R.id.titlebar_layout;
        public static final int titlebar_btn_left = R.id.titlebar_btn_left;
        public static final int titlebar_btn_right = R.id.titlebar_btn_right;
    }

    public static final class id {
        public static final int image = R.id.image;
        public static final int yoffset = R.id.yoffset;
        public static final int f_item_list_footer_content_container = R.id.f_item_list_footer_content_container;
        public static final int floading = R.id.floading;
        public static final int loadstate = R.id.loadstate;
        public static final int Emoji_GridView = R.id.Emoji_GridView;
        public static final int emojicon_icon = R.id.emojicon_icon;
    }

    /**
     * Besides two single icons, holds the frames icon_refresh_1 through icon_refresh_11 as
     * separate constants, numbered in sequence.
     */
    public static final class drawable {
        public static final int ahrefresh_loading = R.drawable.ahrefresh_loading;
        public static final int icon_input_text_del = R.drawable.icon_input_text_del;
        public static final int icon_refresh_1 = R.drawable.icon_refresh_1;
        public static final int icon_refresh_2 = R.drawable.icon_refresh_2;
        public static final int icon_refresh_3 = R.drawable.icon_refresh_3;
        public static final int icon_refresh_4 = R.drawable.icon_refresh_4;
        public static final int icon_refresh_5 = R.drawable.icon_refresh_5;
        public static final int icon_refresh_6 = R.drawable.icon_refresh_6;
        public static final int icon_refresh_7 = R.drawable.icon_refresh_7;
        public static final int icon_refresh_8 = R.drawable.icon_refresh_8;
        public static final int icon_refresh_9 = R.drawable.icon_refresh_9;
        public static final int icon_refresh_10 = R.drawable.icon_refresh_10;
        public static final int icon_refresh_11 = R.drawable.icon_refresh_11;
    }

    /**
     * Layouts for the default refresh header and the list footer; the emoji item layout sits apart
     * in Layout2.
     */
    public static final class layout {
        public static final int ah_refresh_layout_default_header = R.layout.ah_refresh_layout_default_header;
        public static final int customlistview_footer_layout = R.layout.customlistview_footer_layout;
    }

    public static final class Layout2 {
        public static final int emojicon_item = R.layout.emojicon_item;
    }

    /**
     * Dimension ids; resolve them through Resources to get pixel sizes.
     */
    public static final class DimenRes {
        public static final int nine_grid_width = R.dimen.nine_grid_width;
        public static final int title_bar_btn_minwidth = R.dimen.title_bar_btn_minwidth;
    }

    /**
     * Text colours for the centre, left and right text of the title bar.
     */
    public static final class Color2 {
        public static final int title_bar_center_text_color = R.color.title_bar_center_text_color;
        public static final int title_bar_left_text_color = R.color.title_bar_left_text_color;
        public static final int title_bar_right_text_color = R.color.title_bar_right_text_color;
    }

    /**
     * Resource id of the message string; use it with getString, not as text.
     */
    public static final class StringResources {
        public static final int server_error_msg = R.string.server_error_msg;
    }

    /**
     * TitleBar is the attribute array a view passes to obtainStyledAttributes, and each TitleBar_
     * constant is an index into the resulting TypedArray, so both must be taken from the same
     * generated R.
     */
    public static final class Styleable {
        public static final int[] TitleBar = R.styleable.TitleBar;
        public static final int TitleBar_clickable = R.styleable.TitleBar_clickable;
        public static final int TitleBar_drawableLeft = R.styleable.TitleBar_drawableLeft;
        public static final int TitleBar_drawableRight = R.styleable.TitleBar_drawableRight;
        public static final int TitleBar_textBtnSize = R.styleable.TitleBar_textBtnSize;
        public static final int TitleBar_textCenter = R.styleable.TitleBar_textCenter;
        public static final int TitleBar_textColorCenter = R.styleable.TitleBar_textColorCenter;
        public static final int TitleBar_textColorLeft = R.styleable.TitleBar_textColorLeft;
        public static final int TitleBar_textColorRight = R.styleable.TitleBar_textColorRight;
        public static final int TitleBar_textLeft = R.styleable.TitleBar_textLeft;
        public static final int TitleBar_textRight = R.styleable.TitleBar_textRight;
        public static final int TitleBar_textTitleSize = R.styleable.TitleBar_textTitleSize;
    }

    /**
     * Same pattern as Styleable, for LinkConsumableTextView: the array plus the index of its
     * consumeClick attribute.
     */
    public static final class styleable {
        public static final int[] LinkConsumableTextView = R.styleable.LinkConsumableTextView;
        public static final int LinkConsumableTextView_consumeClick = R.styleable.LinkConsumableTextView_consumeClick;
    }
}
