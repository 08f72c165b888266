package com.calbedor.community.model;

import com.calbedor.community.R;

/**
 * The resource ids that the models use, grouped as their callers name them. Each is the matching
 * R value.
 */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class string {
        public static final int wan = R.string.wan;
    }

    public static final class StringIds {
        public static final int reply = R.string.reply;
    }

    public static final class FontDimenIds {
        public static final int font_13 = R.dimen.font_13;
        public static final int font_14 = R.dimen.font_14;
        public static final int font_15 = R.dimen.font_15;
        public static final int font_16 = R.dimen.font_16;
        public static final int font_18 = R.dimen.font_18;
    }

    public static final class IconIds {
        public static final int icon_home_picture = R.drawable.icon_home_picture;
        public static final int icon_home_ask = R.drawable.icon_home_ask;
    }
}
