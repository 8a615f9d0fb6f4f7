/*
 * Fetches pages of the current user's orders and deletes orders, reporting to one of two views.
 * The list request is built here as a parameter map and sent through the Retrofit order API. It
 * runs on an IO thread and is observed on the Android main thread, and an ActionLoader$6
 * subscriber is given the anonymous callback. Deletion goes through the shared ActionLoader with a
 * static OrderDeleteCallback that reads this presenter's deleteView. Each constructor sets only
 * one view, so build the presenter with the view that matches the method it will call.
 */
package com.zalritix.videoplus.client.core.order2;

import com.zalritix.videoplus.client.core.bean.order.DeleteOrderResultBean;
import com.zalritix.videoplus.client.core.bean.order.OrderListBean;
import com.zalritix.videoplus.client.core.contract.order.OrderListContract.OrderDeleteView;
import com.zalritix.videoplus.client.core.contract.order.OrderListContract.OrderListView;
import com.zalritix.videoplus.client.core.friend.ActionLoader;
import com.zalritix.videoplus.client.core.friend.ActionLoader$6;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.retrofit.IOrderApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderListPresenter {
	public final String tag = OrderListPresenter.class.getSimpleName();
	public ActionLoader requester = new ActionLoader();
	
	public final void getOrderList(int pageNo){
		ResultCallback callback = new ResultCallback() {
			@Override
			public void onSuccess(Object arg0) {
				OrderListBean orderListBean = (OrderListBean) arg0;
                // Only the result code ORD-000 counts as a loaded list; any other code goes to
                // onOrderListFailed.
                if ((orderListBean.getResult()).equals("ORD-000")) {
                    view.onOrderListLoaded(orderListBean);
                } else {
                    view.onOrderListFailed();
                }
				
			}

			@Override
			public void onError(String errMsg) {
				 // Network errors go to onLoadError, and all other errors take the same failure
				 // path as a bad result code.
				 if (NetworkUtils.isNetworkError(errMsg)) {
					 view.onLoadError();
				 }else {
					 view.onOrderListFailed();
				}
				
			}
		};
		String uid = "" + UserInfoService.getInstance().getUid();
		Map<String, String> map = new HashMap<>();
		map.put("uid", uid);
		map.put("source", "PHONE");
		map.put("pageNo", String.valueOf(pageNo));
		// The page size is fixed at 5. pageNo is sent unchanged, with no clamping, unlike the
		// ticket list.
		map.put("pageSize", "5");
		Observable observable = RetrofitClient.getInstance().getOrderApi().findAllOrders(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
		observable.subscribe(new ActionLoader$6(requester, IOrderApi.ORD.findAllOrders, callback));
		
	}
	OrderListView view;
	OrderDeleteView deleteView;
	public OrderListPresenter(OrderListView v){
		this.view = v;
	}

	/** The orders list's host: it deletes the chosen orders. */
	public OrderListPresenter(OrderDeleteView v){
		this.deleteView = v;
	}

	/** Deletes the user's orders of these sequence ids (comma-separated) on the order server. */
	public final void deleteOrders(String seqIds) {
		requester.deleteOrders(seqIds, new OrderDeleteCallback(this));
	}

	public static final class OrderDeleteCallback implements ResultCallback {
		public OrderDeleteCallback(OrderListPresenter presenter) {
			this.presenter = presenter;
		}

		@Override
		public final void onSuccess(Object result) {
			DeleteOrderResultBean resultBean = (DeleteOrderResultBean)result;
			if("ORD-000".equals(resultBean.getResult())) {
				this.presenter.deleteView.onDeleteSuccess();
			} else {
				this.presenter.deleteView.onDeleteError();
			}

		}

		@Override
		public final void onError(String errMsg) {
			// A network error shows the no-network state; other errors and any code other than
			// ORD-000 both end in onDeleteError.
			if(NetworkUtils.isNetworkError(errMsg)) {
				this.presenter.deleteView.showNoNetwork();
			} else {
				this.presenter.deleteView.onDeleteError();
			}

		}

		final OrderListPresenter presenter;
	}
}
