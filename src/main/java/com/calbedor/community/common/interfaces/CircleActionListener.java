package com.calbedor.community.common.interfaces;

import java.util.HashMap;

/**
 * Page-view and event tracking of a page (BaseActivity, BaseFragment).
 */
public interface CircleActionListener {
    String getPageId();

    boolean shouldReportPage();

    void trackPageView(String pageID);

    void trackEvent(String eventID, HashMap<String, String> data);
}
