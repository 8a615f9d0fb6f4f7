package com.zalritix.videoplus.client.core.retrofit;

import com.zalritix.videoplus.client.core.bean.order.CreateOrderBean;
import com.zalritix.videoplus.client.core.bean.order.DeleteOrderResultBean;
import com.zalritix.videoplus.client.core.bean.order.GameGiftCode;
import com.zalritix.videoplus.client.core.bean.order.OrderDetailsBean;
import com.zalritix.videoplus.client.core.bean.order.OrderListBean;
import com.zalritix.videoplus.client.core.bean.order.OrderStatusBean;
import com.zalritix.videoplus.client.core.bean.pay.PayInfoBean;
import com.zalritix.videoplus.client.core.bean.play.RecommendResult;
import com.zalritix.videoplus.client.core.bean.order.VideoTicketResultBean;
import com.zalritix.videoplus.client.core.bean.order.VipProductBean;
import com.zalritix.videoplus.client.core.bean.play.AuthenticBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The order server: VIP packages, VIP unsubscription, the user's video coupons and the content
 * check of a pay-per-view programme; the user's orders (list, create, details, delete, pay info),
 * the VIP check and the recommendations after a purchase.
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

    @POST("findAllOrders")
    Observable<OrderListBean> findAllOrders(@Body Map<String, String> params);

    @POST("createOrder")
    Observable<CreateOrderBean> createOrder(@Body Map<String, String> params);

    @POST("getOrderDetails")
    Observable<OrderDetailsBean> getOrderDetails(@Body Map<String, String> params);

    @POST("deleteOrders")
    Observable<DeleteOrderResultBean> deleteOrders(@Body Map<String, String> params);

    @POST("getPayInfo")
    Observable<PayInfoBean> getPayInfo(@Body Map<String, String> params);

    @POST("authenticateVip")
    Observable<OrderStatusBean> authenticateVip(@Body Map<String, String> params);

    @POST("getOrderRecommendList")
    Observable<RecommendResult> getOrderRecommendList(@Body Map<String, String> params);

    @POST("getLiveRecommendList")
    Observable<RecommendResult> getLiveRecommendList(@Body Map<String, String> params);

    @POST("getGameGiftCode")
    Observable<GameGiftCode> getGameGiftCode(@Body Map<String, String> params);

    enum ORD implements RequestCallback {
        getGameGiftCode,
        getVipPkgList,
        vipRefund,
        getTicketList,
        authentication,
        findAllOrders,
        createOrder,
        getOrderDetails,
        deleteOrders,
        getPayInfo,
        authenticateVip,
        getOrderRecommendList,
        getLiveRecommendList
    }
}
