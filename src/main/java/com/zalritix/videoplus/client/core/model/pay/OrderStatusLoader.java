package com.zalritix.videoplus.client.core.model.pay;

import com.zalritix.videoplus.client.core.bean.order.OrderSessionBean;
import com.zalritix.videoplus.client.core.bean.order.OrderStatusBean;
import com.zalritix.videoplus.client.core.bean.pay.PhoneCreateResult;
import com.zalritix.videoplus.client.core.bean.pay.PhonePayResult;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.friend.ResultSubscriber;
import com.zalritix.videoplus.client.core.retrofit.IPayApi;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The pay server's calls: an order's pay state, the phone-bill order, its SMS code and payment, and
 * the H5 cashier's session. Each answer reaches its callback on the main thread.
 */
public final class OrderStatusLoader {

    /** Hands an order's pay state to its callback. */
    public static final class OrderStatusSubscriber extends ResultSubscriber<OrderStatusBean> {
        public OrderStatusSubscriber(OrderStatusLoader owner, RequestCallback requestCallback, ResultCallback callback) {
            super(requestCallback, callback);
        }
    }

    public void getOrderStatus(Map<String, String> params, ResultCallback callback) {
        deliver(api().getOrderStatus(params), IPayApi.PAY.getOrderStatus, callback);
    }

    public void createPhoneOrder(Map<String, String> params, ResultCallback callback) {
        deliver(api().createPhoneOrder(params), IPayApi.PAY.createPhoneOrder, callback);
    }

    public void getPhoneCode(Map<String, String> params, ResultCallback callback) {
        deliver(api().getPhoneCode(params), IPayApi.PAY.getPhoneCode, callback);
    }

    public void phonePay(Map<String, String> params, ResultCallback callback) {
        deliver(api().phonePay(params), IPayApi.PAY.phonePay, callback);
    }

    public void createPaySession(Map<String, String> params, ResultCallback callback) {
        deliver(api().createPaySession(params), IPayApi.PAY.createPaySession, callback);
    }

    private static IPayApi api() {
        return RetrofitClient.getInstance().getPayApi();
    }

    private static <T> void deliver(Observable<T> call, RequestCallback request, ResultCallback callback) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<T>(request, callback));
    }
}
