package com.zalritix.videoplus.client.core.retrofit;

import com.zalritix.videoplus.client.core.bean.JidBean;
import com.zalritix.videoplus.client.core.bean.chat.OnlineNumBean;
import com.zalritix.videoplus.client.core.bean.chat.RoomIdBean;
import com.zalritix.videoplus.client.core.bean.familytv.Devices;
import com.zalritix.videoplus.client.core.bean.familytv.DistrustTvs;
import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.bean.person.MsgBean;
import com.zalritix.videoplus.client.core.bean.person.MsgDetailBean;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The multiscreen (MC) server: the phone's device reports, its family TVs, the XMPP jid, messages
 * and chat rooms.
 */
public interface IMCApi {

    @POST("reportDeviceInfo")
    Observable<BaseBean> reportDeviceInfo(@Body Map<String, String> params);

    @POST("getTvList")
    Observable<Devices> getTvList(@Body Map<String, String> params);

    @POST("updateUserInfo")
    Observable<BaseBean> updateUserInfo(@Body Map<String, String> params);

    @POST("getJid")
    Observable<JidBean> getJid(@Body Map<String, String> params);

    @POST("sendMessage")
    Observable<BaseBean> sendMessage(@Body RequestBody body);

    @POST("getDistrustTvs")
    Observable<DistrustTvs> getDistrustTvs(@Body String uid);

    @POST("confirmTvNet")
    Observable<BaseBean> confirmTvNet(@Body Map<String, String> params);

    @POST("createRelation")
    Observable<BaseBean> createRelation(@Body Map<String, String> params);

    @POST("removeRelation")
    Observable<BaseBean> removeRelation(@Body Map<String, String> params);

    @POST("makeQRCode")
    Observable<BaseBean> makeQRCode(@Body Map<String, String> params);

    @POST("getMsgList")
    Observable<MsgBean> getMsgList(@Body Map<String, String> params);

    @POST("getMsgDetail")
    Observable<MsgDetailBean> getMsgDetail(@Body Map<String, String> params);

    @POST("deleteMsg")
    Observable<BaseBean> deleteMsg(@Body Map<String, String> params);

    @POST("getOnlineNum")
    Observable<OnlineNumBean> getOnlineNum(@Body Map<String, String> params);

    @POST("getRoomId")
    Observable<RoomIdBean> getRoomId(@Body Map<String, String> params);

    enum MC implements RequestCallback {
        reportDeviceInfo,
        getTvList,
        updateUserInfo,
        getJid,
        sendMessage,
        getDistrustTvs,
        confirmTvNet,
        createRelation,
        removeRelation,
        makeQRCode,
        getMsgList,
        getMsgDetail,
        deleteMsg,
        getOnlineNum,
        getRoomId
    }
}
