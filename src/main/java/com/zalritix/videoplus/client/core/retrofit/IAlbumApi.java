package com.zalritix.videoplus.client.core.retrofit;

import com.zalritix.videoplus.client.core.bean.album.AlbumFileBean;
import com.zalritix.videoplus.client.core.bean.album.AlbumResultBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The cloud album server: the albums of the family's TVs and the files of one album.
 */
public interface IAlbumApi {

    @POST("getAlbumList")
    Observable<AlbumResultBean> getAlbumList(@Body Map<String, String> params);

    @POST("getAlbumFiles")
    Observable<AlbumFileBean> getAlbumFiles(@Body Map<String, String> params);

    enum CAS implements RequestCallback {
        getAlbumList,
        getAlbumFiles
    }
}
