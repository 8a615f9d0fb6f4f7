package com.zalritix.videoplus.client.core.order2;

import com.zalritix.videoplus.client.core.bean.order.OrderListBean;
import com.zalritix.videoplus.client.core.contract.order.OrderListContract.OrderListView;
import com.zalritix.videoplus.client.core.friend.ActionLoader;
import com.zalritix.videoplus.client.core.friend.ActionLoader$6;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.manager.UserManager;
import com.zalritix.videoplus.client.core.retrofit.IOrderApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class OrderListPresenter {
	public final String tag = OrderListPresenter.class.getSimpleName();
	public ActionLoader requester = new ActionLoader();
	
	/**
	 * Requests one page of five orders for the current user. pageNo is sent unchanged, with no
	 * lower bound applied here.
	 */
	public final void loadOrderList(int pageNo){
		ResultCallback callback = new ResultCallback() {
			@Override
			public void onSuccess(Object arg0) {
				OrderListBean orderListBean = (OrderListBean) arg0;
                // Only ORD-000 shows the list; any other code gives the generic error.
                if ((orderListBean.getResult()).equals("ORD-000")) {
                    view.showOrderList(orderListBean);
                } else {
                    view.showError();
                }
				
			}

			@Override
			public void onError(String errMsg) {
				 if (NetworkUtils.isNetworkError(errMsg)) {
					 view.showNoNetwork();
				 }else {
					 view.showError();
				}
				
			}
		};
		// String concatenation puts the uid into the String-valued query map.
		String uid = "" + UserManager.getInstance().getUid();
		Map<String, String> map = new HashMap<>();
		map.put("uid", uid);
		map.put("source", "PHONE");
		map.put("pageNo", String.valueOf(pageNo));
		map.put("pageSize", "5");
		// Results are delivered on the Android main thread, so the callback can update the view.
		Observable observable = RetrofitClient.getInstance().getOrderApi().findAllOrders(map)
				.subscribeOn(rx.e.a_2.b())
				.observeOn(AndroidSchedulers.mainThread());
		observable.subscribe(new ActionLoader$6(requester, IOrderApi.ORD.findAllOrders, callback));
		
	}
	OrderListView view;
	public OrderListPresenter(OrderListView v){
		this.view = v;
	}
}
