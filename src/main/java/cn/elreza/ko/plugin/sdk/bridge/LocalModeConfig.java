package cn.elreza.ko.plugin.sdk.bridge;

import cn.elreza.ko.plugin.sdk.utils.ArenaUrls;

/**
 * Local mode: set when the marker file exists (see ArenaUrls.getServerBaseUrl), which then also
 * picks the staging server.
 */
public class LocalModeConfig {
    public static boolean isLocalMode;

    /** Looks at the marker first, so a screen reading this before any URL is built sees it too. */
    public static boolean isLocalMode() {
        ArenaUrls.getServerBaseUrl();
        return isLocalMode;
    }
}
