package com.zalritix.videoplus.client.core.retrofit;

import com.zalritix.videoplus.client.utils.HttpClientManager;
import com.zalritix.videoplus.client.utils.ServerUrls;

/**
 * Hands out each server's API, built on the address that ServerUrls holds at the time of the call,
 * so addresses saved from BIMS take effect at once.
 */
public final class RetrofitClient {
    private static RetrofitClient instance;

    public static RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    private static <T> T create(String urlKey, Class<T> api) {
        return HttpClientManager.getInstance().createService(ServerUrls.getUrl(urlKey), api);
    }

    public IBIMSApi getBimsApi() {
        return create("BIMS_APK_UPDATE", IBIMSApi.class);
    }

    public IDmsApi getDmsApi() {
        return create("BIMS_MOBILE_DMS", IDmsApi.class);
    }

    public ILiveApi getLiveApi() {
        return create("BIMS_LIVE_EPG", ILiveApi.class);
    }

    public IMCApi getMcApi() {
        return create("BIMS_MULTISCREEN", IMCApi.class);
    }

    public ISocialApi getSocialApi() {
        return create("BIMS_SOCIAL_ADDR", ISocialApi.class);
    }

    public IUploadApi getUploadApi() {
        return create("BIMS_CLOUD_ALBUMS_UPLOAD_URL", IUploadApi.class);
    }

    public IVodApi getVodApi() {
        return create("BIMS_EPGVIPER", IVodApi.class);
    }

    public ISearchApi getSearchApi() {
        return create("BIMS_SEARCH", ISearchApi.class);
    }

    public IVideoProductApi getVideoProductApi() {
        return create("BIMS_HOT_VIDEO_PRODUCT", IVideoProductApi.class);
    }

    public IUserCenterApi getUserCenterApi() {
        return create("BIMS_MOBILE_MYLOOKCENTER", IUserCenterApi.class);
    }

    public WatchListApi getWatchListApi() {
        return create("BIMS_MYLOOK_NEW", WatchListApi.class);
    }

    public IUserApi getUserApi() {
        return create("BIMS_MYLOOK_NEW", IUserApi.class);
    }

    public IOrderApi getOrderApi() {
        return create("BIMS_FACADE", IOrderApi.class);
    }

    public IPayApi getPayApi() {
        return create("BIMS_ZALRITIX_PAY", IPayApi.class);
    }

    public IGameApi getGameApi() {
        return create("BIMS_FACADE", IGameApi.class);
    }

    public IShareApi getShareApi() {
        return create("BIMS_VIDEO_SHARE_SERVICE", IShareApi.class);
    }

    public IShareApi getLocalShareApi() {
        return create("BIMS_VIDEO_SHARE_SERVICE", IShareApi.class);
    }

    public IShareApi getHotShareApi() {
        return create("BIMS_HOT_VIDEO_SHARE_SERVICE", IShareApi.class);
    }

    public IInviteApi getInviteApi() {
        return create("BIMS_VIDEO_SHARE_SERVICE", IInviteApi.class);
    }

    public IAlbumApi getAlbumApi() {
        return create("BIMS_CLOUD_ALBUMS", IAlbumApi.class);
    }
}
