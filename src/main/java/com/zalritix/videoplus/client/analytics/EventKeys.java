package com.zalritix.videoplus.client.analytics;

/**
 * Keys of the user events that carry one attribute: the event id, then the attribute's name, as
 * Analytics.onEvent(Context, String[], String) takes them.
 */
public final class EventKeys {

    /** A home category row's picture tapped, with the item's title. */
    public static final class CategoryClick {
        public static String[] keys() {
            return new String[]{"U_ClickCategory", "category_name"};
        }
    }
}
