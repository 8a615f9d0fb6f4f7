/*
 * Holds the OrderPayView and an ActionLoader made in the constructor, and OrderPayPresenter$1 and
 * $2 report through the package-private view.
 */
package com.zalritix.videoplus.client.core.order2;

import com.zalritix.videoplus.client.core.contract.order.OrderPayContract.OrderPayView;
import com.zalritix.videoplus.client.core.friend.ActionLoader;

public final class OrderPayPresenter {
	public ActionLoader requester;
	
	OrderPayView view;
	
	public OrderPayPresenter(OrderPayView view){
		this.view = view;
		this.requester = new ActionLoader();
	}

}
