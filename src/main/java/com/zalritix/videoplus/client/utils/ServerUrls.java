/*
 * Looks up named service settings for the app. getUrl maps each known key to a built-in default
 * and returns whatever SpUtils gives back for that key, passing the default along. saveConfig
 * stores a value under a key through SpUtils, using the same key names that getUrl reads. Many
 * values are URLs, but others are ids, numbers, a JSON text or a suffix. Both static methods work
 * without getInstance.
 */
package com.zalritix.videoplus.client.utils;

import com.zalritix.videoplus.client.App;

public final class ServerUrls {
    public static String defaultValue = "0";
    private static ServerUrls instance = null;

    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static ServerUrls getInstance() {
        if (instance == null) {
            instance = new ServerUrls();

        }
        return instance;
    }

    /**
     * urlName must be non-null, because a switch on a null String throws NullPointerException.
     */
    public static String getUrl(String urlName) {
        String urlValue = "";
        // Every case passes the key itself to readConfig, so a value saved with saveConfig under
        // that exact name is the one looked up.
        switch (urlName) {
            case "BIMS_HOT_VIDEO_PRODUCT":
                urlValue = readConfig(urlName, "http://203.0.113.10:3183/hv-ms/");
                break;
            case "BIMS_HOT_VIDEO_SHARE_SERVICE":
                urlValue = readConfig(urlName, "http://203.0.113.10:1380/share-facade/");
                break;
            case "BIMS_MOBILE_DMS":
                urlValue = readConfig(urlName, "http://203.0.113.10:3183/mdms-api/");
                break;
            case "BIMS_EPGVIPER":
                urlValue = readConfig(urlName, "http://epg.example:8084/epg/");
                break;
            case "BIMS_MOBILE_EPG_GROUPID":
                urlValue = readConfig(urlName, "51000159");
                break;
            case "BIMS_FILTER_LIBRARY_URL":
                urlValue = readConfig(urlName, "http://files.example/upgrade/wordfilter.txt.zip");
                break;
            // This default is JSON text and is returned unparsed; callers must parse it
            // themselves.
            case "STBext":
                urlValue = readConfig(urlName,
                        "{\"deviceGroupIds\":[\"88889\"],\"userGroupIds\":[],\"districtCode\":\"\",\"abilities\":[\"4K-0\"],\"dType\":\"1\"}");
                break;
            // Several keys default to "", so an empty result can mean either an unknown key or a
            // key with no stored value and no default.
            case "BIMS_SEEN":
                urlValue = readConfig(urlName, "");
                break;
            case "BIMS_DOMAIN":
                urlValue = readConfig(urlName, "888888_1");
                break;
            case "BIMS_MULTISCREEN":
                urlValue = readConfig(urlName, "http://mc.example:8090/ms-facade/");
                break;
            case "BIMS_SOCIAL_ADDR":
                urlValue = readConfig(urlName, "http://social.example/socialservice/");
                break;
            case "BIMS_SEARCH":
                urlValue = readConfig(urlName, "http://search.example:8080/viper-search/");
                break;
            case "BIMS_LIVE_TEMPLATEID":
                urlValue = readConfig(urlName, "88889");
                break;
            case "BIMS_FACADE":
                urlValue = readConfig(urlName, "http://cas.example:8080/ord-api/");
                break;
            case "BIMS_LIVE_EPG":
                urlValue = readConfig(urlName, "http://phoneepg.example:8080/lvoms-epg/");
                break;
            case "BIMS_MOBILE_LIVE_LOOK_GROUPID":
                urlValue = readConfig(urlName, "88889");
                break;
            case "BIMS_LIVE_DELAY_SECOND":
                urlValue = readConfig(urlName, "30");
                break;
            case "BIMS_MYLOOK_NEW":
                urlValue = readConfig(urlName, "http://myepg.example:8080/ppl-api/");
                break;
            case "BIMS_XMPP_REGION":
                urlValue = readConfig(urlName, "http://msg.example");
                break;
            case "BIMS_BIGDATA_LOGGER":
                urlValue = readConfig(urlName, "http://log.example:8080/logger/");
                break;
            case "BIMS_LIVE_OPEN_FLAG":
                urlValue = readConfig(urlName, "1");
                break;
            case "BIMS_PHONEAPK":
                urlValue = readConfig(urlName, "https://beta.bugly.qq.com/APP_ID");
                break;
            case "BIMS_VIDEO_SHARE_SERVICE":
                urlValue = readConfig(urlName, "http://videoshare.example/");
                break;
            case "BIMS_CLOUD_SERVICE":
                urlValue = readConfig(urlName, "http://cloud.example");
                break;
            case "BIMS_MOBILE_MSG":
                urlValue = readConfig(urlName, "http://mc.example:8090/ms-facade/");
                break;
            case "BIMS_MOBILE_LOADING":
                urlValue = readConfig(urlName,
                        "http://images.example/images/app/images/PANEL_image/icon/mbh/loading.png");
                break;
            case "BIMS_MOBILE_RECOMMEND":
                urlValue = readConfig(urlName,
                        "http://images.example:8080/images/app/images/phone_application/recommendlist.xml");
                break;
            case "BIMS_ZALRITIX_PAY":
                urlValue = readConfig(urlName, "http://pms.example:8118/pms-api/");
                break;
            case "BIMS_CLOUD_ALBUMS":
                urlValue = readConfig(urlName, "http://cas.example:8080/cas-api/");
                break;
            case "BIMS_CLOUD_ALBUMS_UPLOAD_URL":
                urlValue = readConfig(urlName, "http://v0.api.upyun.com/");
                break;

            case "BIMS_THUMB_SUFFIX":
                urlValue = readConfig(urlName, "!thum");
                break;

            case "BIMS_MOBILE_MYLOOKCENTER":
                urlValue = readConfig(urlName, "http://lkp.example/");
                break;

            case "BIMS_UPDATE_SOFT_CODE":
                urlValue = readConfig(urlName, "shijia_mobile_gw");
                break;

            case "BIMS_APK_UPDATE":
                urlValue = readConfig(urlName, "http://bimsboot.example:8081/bims-facade/");
                break;

            case "BIMS_BSS_USER_URL":
                urlValue = readConfig(urlName, "https://bss.example:8120/lbss-api/");
                break;

            case "BIMS_SHARE_UPLOAD_URL":
                urlValue = readConfig(urlName, "");
                break;
            case "BIMS_DISABLE_MOUDLE":
                urlValue = readConfig(urlName, "");
                break;
            case "BIMS_MGYXWL":
                urlValue = readConfig(urlName, "");
                break;
            case "BIMS_MIGU_PAY_SUCCESS":
                urlValue = readConfig(urlName, "http://203.0.113.10:5788/pay-mpi/success.jsp");
                break;

        }
        // No case matches an unknown key, so it returns "" without touching storage.
        return urlValue;
    }

    /**
     * Reads item through SpUtils with App.context and passes field as the second value, which is
     * the built-in default chosen in getUrl.
     */
    private static String readConfig(String item, String field) {

        SpUtils spUtils = SpUtils.getInstance();

        return spUtils.getString2(App.context, item, field);

    }

    /**
     * Writes through the same SpUtils instance and App.context that readConfig uses, so
     * App.context must already be set before this is called.
     */
    public static void saveConfig(String item, String field) {
        SpUtils spUtils = SpUtils.getInstance();

        spUtils.saveString(App.context, item, field);


    }
}
