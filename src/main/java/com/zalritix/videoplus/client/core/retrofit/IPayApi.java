package com.zalritix.videoplus.client.core.retrofit;

import com.zalritix.videoplus.client.core.bean.order.OrderSessionBean;
import com.zalritix.videoplus.client.core.bean.order.OrderStatusBean;
import com.zalritix.videoplus.client.core.bean.pay.PhoneCreateResult;
import com.zalritix.videoplus.client.core.bean.pay.PhonePayResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The pay server: an order's pay state, the phone-bill order, its SMS code and payment, and the
 * H5 cashier's session. "PAY-000" means OK.
 */
public interface IPayApi {

    @POST("getOrderStatus")
    Observable<OrderStatusBean> getOrderStatus(@Body Map<String, String> params);

    @POST("createPhoneOrder")
    Observable<PhoneCreateResult> createPhoneOrder(@Body Map<String, String> params);

    @POST("getPhoneCode")
    Observable<PhonePayResult> getPhoneCode(@Body Map<String, String> params);

    @POST("phonePay")
    Observable<PhonePayResult> phonePay(@Body Map<String, String> params);

    @POST("createPaySession")
    Observable<OrderSessionBean> createPaySession(@Body Map<String, String> params);

    enum PAY implements RequestCallback {
        getOrderStatus,
        createPhoneOrder,
        getPhoneCode,
        phonePay,
        createPaySession
    }
}
