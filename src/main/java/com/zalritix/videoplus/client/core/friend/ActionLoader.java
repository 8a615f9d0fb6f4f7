package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.bean.JsonBaseResult;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.bean.order.CreateOrderBean;
import com.zalritix.videoplus.client.core.bean.order.DeleteOrderResultBean;
import com.zalritix.videoplus.client.core.bean.order.OrderDetailsBean;
import com.zalritix.videoplus.client.core.bean.order.OrderStatusBean;
import com.zalritix.videoplus.client.core.bean.pay.PayInfoBean;
import com.zalritix.videoplus.client.core.bean.play.AuthenticBean;
import com.zalritix.videoplus.client.core.retrofit.IOrderApi;
import com.zalritix.videoplus.client.core.retrofit.IUserCenterApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.UserInfoService;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holder type that the user-action subscribers keep as their owner reference; also the user's
 * record, the content check and the order server's order calls.
 */
public final class ActionLoader {

    /**
     * Loads the user's record of this uid from the user centre and stores it as the only user,
     * keeping the jid and XMPP code already stored for that uid. A refused uid reaches the callback
     * as the server's message.
     */
    public void loadUserInfo(final long uid, final ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", "" + uid);
        RetrofitClient.getInstance().getUserCenterApi().loadUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<JsonBaseResult<UserInfoBean>>(IUserCenterApi.UC.loadUserInfo) {
                    @Override
                    public void onNext(JsonBaseResult<UserInfoBean> result) {
                        super.onNext(result);
                        if (result.getCode() != 0 || result.getData() == null) {
                            callback.onError(result.getMessage());
                            return;
                        }
                        UserInfoBean user = result.getData();
                        UserInfoBean stored = UserInfoService.getInstance().getUserInfoByUid(uid);
                        if (stored != null) {
                            user.setJid(stored.getJid());
                            user.setXmppCode(stored.getXmppCode());
                        }
                        UserInfoService.getInstance().clear();
                        UserInfoService.getInstance().saveUserInfo(user);
                        callback.onSuccess(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e.toString());
                    }
                });
    }

    /**
     * The order server's content check for the user: may the content be watched, given its
     * pay-per-view entries (JSON) and pay-per-view id. The AuthenticBean reaches the callback.
     */
    public void loadAuth(String contentId, String ppvList, String ppvId, ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", "" + UserInfoService.getInstance().getUid());
        params.put("contentId", contentId);
        params.put("ppvList", ppvList);
        params.put("ppvId", ppvId);
        RetrofitClient.getInstance().getOrderApi().authentication(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<AuthenticBean>(IOrderApi.ORD.authentication, callback));
    }

    /** The order server's details of the user's order orderId. */
    public void load(String orderId, ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", "" + UserInfoService.getInstance().getUid());
        params.put("sequenceId", orderId);
        RetrofitClient.getInstance().getOrderApi().getOrderDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<OrderDetailsBean>(IOrderApi.ORD.getOrderDetails, callback));
    }

    /** Creates an order of the request's product for the user on the order server. */
    public void createOrder(Map<String, String> params, ResultCallback callback) {
        RetrofitClient.getInstance().getOrderApi().createOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<CreateOrderBean>(IOrderApi.ORD.createOrder, callback));
    }

    /** The pay SDK's order string for the request's order and payType. */
    public void requestPayInfo(Map<String, String> params, ResultCallback callback) {
        RetrofitClient.getInstance().getOrderApi().getPayInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<PayInfoBean>(IOrderApi.ORD.getPayInfo, callback));
    }

    /** Deletes the user's orders of these sequence ids (comma-separated). */
    public void deleteOrders(String seqIds, ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", "" + UserInfoService.getInstance().getUid());
        params.put("sequenceIds", seqIds);
        RetrofitClient.getInstance().getOrderApi().deleteOrders(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<DeleteOrderResultBean>(IOrderApi.ORD.deleteOrders, callback));
    }

    /** The order server's VIP check of the uid after a member purchase. */
    public void authenticateVip(long uid, ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", "" + uid);
        RetrofitClient.getInstance().getOrderApi().authenticateVip(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<OrderStatusBean>(IOrderApi.ORD.authenticateVip, callback));
    }
}
