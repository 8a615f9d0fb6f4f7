/*
 * Pairs an OrderView with an ActionLoader made in the constructor, and the VipProductPresenter$1
 * and $2 callbacks report through the package-private view.
 */
package com.zalritix.videoplus.client.core.order2;

import com.zalritix.videoplus.client.core.contract.order.vip.OrderView;
import com.zalritix.videoplus.client.core.friend.ActionLoader;

public final class VipProductPresenter {
	
	OrderView view;
	
	public ActionLoader actionLoader;
	
	public VipProductPresenter(OrderView view){
		this.view = view;
		actionLoader = new ActionLoader();
	}

}
