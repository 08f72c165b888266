package com.calbedor.community.common;

/**
 * Values shared by the screens.
 */
public class Constants {
    /**
     * The list a dynamic was opened from (extra "enum_page_from"); events about the dynamic carry
     * it back, so each list updates only its own rows.
     */
    public enum PageFrom {
        home, dyList, userDyList, searchDyList, myDyList, myReplyList, dyDetail, dyPublish
    }
}
