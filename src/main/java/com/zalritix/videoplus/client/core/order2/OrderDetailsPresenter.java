/*
 * Loads one order's details and checks whether an order's product is open, then passes each
 * outcome to an OrderDetailsView. Both methods send their request through one ActionLoader made in
 * the constructor and handle the reply in anonymous callbacks. Neither keeps state between calls,
 * so they can be called in any order.
 */
package com.zalritix.videoplus.client.core.order2;

import com.zalritix.videoplus.client.core.bean.order.OrderDetailsBean;
import com.zalritix.videoplus.client.core.bean.play.AuthenticBean;
import com.zalritix.videoplus.client.core.contract.order.OrderDetailsContract.OrderDetailsView;
import com.zalritix.videoplus.client.core.friend.ActionLoader;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.NetworkUtils;

public final class OrderDetailsPresenter {
	private ActionLoader requester;
	
	OrderDetailsView view;
	
	public OrderDetailsPresenter(OrderDetailsView view){
		this.view = view;
		this.requester = new ActionLoader();
	}

	public final void getOrderDetails(String orderId) {
		requester.load(orderId, new ResultCallback() {
			@Override
			public void onSuccess(Object object) {
				// The cast assumes the loader delivers an OrderDetailsBean for this request, and
				// the bean goes to the view without any result code test.
				OrderDetailsBean result = (OrderDetailsBean) object;
				view.showOrderDetails(result);
			}

			@Override
			public void onError(String errMsg) {
				// A network error shows the loading state instead of the error screen.
				if (NetworkUtils.isNetworkError(errMsg)) {
					view.showLoading();
				}else {
					view.showError();
				}
			}
		});
	}

	public final void authenticate(String orderNo, String productId, String staticCode) {
		requester.loadAuth(orderNo,productId,staticCode, new ResultCallback() {

			@Override
			public void onSuccess(Object result) {
				AuthenticBean bean = (AuthenticBean) result;
				if ("ORD-000".equals(bean.getResult())) {// 已开通
					view.onAuthenticResult(true, bean);
				} else if ("ORD-400".equals(bean.getResult())) {// 未开通
					view.onAuthenticResult(false, bean);
				} else {
					// Any other code, including a null code, counts as a failure.
					view.onAuthenticFailure();
				}
			}

			@Override
			public void onError(String errMsg) {
				if (NetworkUtils.isNetworkError(errMsg)) {
					view.onAuthenticFailure();
				}else {
					view.onAuthenticFailure();
				}
			}
		});
	}
}
