package com.zalritix.videoplus.client.analytics;

/**
 * Click ids of Analytics.reportClick.
 */
public final class ClickEvents {

    /** The click id of an item of a home list row. */
    public static final class EventIdProvider {
        public static int getEventId() {
            return 1;
        }
    }
}
