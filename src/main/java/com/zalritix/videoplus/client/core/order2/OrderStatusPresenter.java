/*
 * Pairs an OrderStatusView with an OrderStatusLoader made in the constructor, and
 * OrderStatusPresenter$1 reads the package-private view to report results.
 */
package com.zalritix.videoplus.client.core.order2;

import com.zalritix.videoplus.client.core.contract.order.PayContract.OrderStatusView;
import com.zalritix.videoplus.client.core.model.pay.OrderStatusLoader;

public final class OrderStatusPresenter {
	public OrderStatusLoader model;
	
	OrderStatusView view;
	public OrderStatusPresenter(OrderStatusView view){
		this.view = view;
		this.model = new OrderStatusLoader();
	}

}
