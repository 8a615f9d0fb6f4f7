package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.utils.ServerUrls;

/**
 * Holder of the search server's calls, whose subscribers (SearchRequest) hand each answer to their
 * callback.
 */
public final class SearchApiHelper {

    /** The templates a search covers: the VOD one and the live one, comma-separated. */
    public static String getTemplateId() {
        return ServerUrls.getUrl("BIMS_MOBILE_EPG_GROUPID") + "," + ServerUrls.getUrl("BIMS_LIVE_TEMPLATEID");
    }
}
