package com.zalritix.videoplus.client.core.retrofit;

import com.zalritix.videoplus.client.core.bean.order.GameGiftCode;
import com.zalritix.videoplus.client.core.bean.order.VideoTicketResultBean;
import com.zalritix.videoplus.client.core.bean.order.VipProductBean;
import com.zalritix.videoplus.client.core.bean.play.AuthenticBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The order server: VIP packages, VIP unsubscription, the user's video coupons and the content
 * check of a pay-per-view programme.
 */
public interface IOrderApi {

    @POST("getVipPkgList")
    Observable<VipProductBean> getVipPkgList(@Body Map<String, String> params);

    @POST("vipRefund")
    Observable<GameGiftCode> vipRefund(@Body Map<String, String> params);

    @POST("getTicketList")
    Observable<VideoTicketResultBean> getTicketList(@Body Map<String, String> params);

    @POST("authentication")
    Observable<AuthenticBean> authentication(@Body Map<String, String> params);

    enum ORD implements RequestCallback {
        getVipPkgList,
        vipRefund,
        getTicketList,
        authentication
    }
}
