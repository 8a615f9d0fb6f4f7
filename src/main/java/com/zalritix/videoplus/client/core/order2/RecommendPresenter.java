package com.zalritix.videoplus.client.core.order2;

import com.zalritix.videoplus.client.core.contract.order.RecommendContract.RecommendView;
import com.zalritix.videoplus.client.core.friend.ActionLoader;
import com.zalritix.videoplus.client.core.friend.ApiRequestHandler2;

public final class RecommendPresenter
{
	public ApiRequestHandler2 recommendModel;
	public ActionLoader vipModel;
	
	/**
	 * Package-private so the callback classes here can reach it. Each presenter creates its own
	 * two loaders.
	 */
	RecommendView view;
	
	public RecommendPresenter(RecommendView view) {
		this.view = view;
		recommendModel = new ApiRequestHandler2();
		vipModel = new ActionLoader();
	}
}
