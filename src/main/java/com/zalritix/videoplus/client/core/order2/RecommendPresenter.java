/*
 * Holds a RecommendView and two public request helpers, an ApiRequestHandler2 and an ActionLoader,
 * both made in the constructor. Two static callbacks, one for live and one for regular
 * recommendation lists, each take the presenter explicitly and read its package-private view. Both
 * send the result list straight to showRecommendList and send errors to onFailure2.
 */
package com.zalritix.videoplus.client.core.order2;

import com.zalritix.videoplus.client.core.bean.play.RecommendResult;
import com.zalritix.videoplus.client.core.contract.order.RecommendContract.RecommendView;
import com.zalritix.videoplus.client.core.friend.ActionLoader;
import com.zalritix.videoplus.client.core.friend.ApiRequestHandler2;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class RecommendPresenter
{
	public ApiRequestHandler2 recommendModel;
	public ActionLoader vipModel;
	
	RecommendView view;
	
	public RecommendPresenter(RecommendView view) {
		this.view = view;
		recommendModel = new ApiRequestHandler2();
		vipModel = new ActionLoader();
	}

	public static final class LiveRecommendListCallback implements ResultCallback {
		public LiveRecommendListCallback(RecommendPresenter presenter) {
			this.presenter = presenter;
		}

		@Override
		public final void onSuccess(Object result) {
			// The cast assumes a RecommendResult. Its result list goes to the view unchecked, so a
			// null list is passed on as is.
			RecommendResult recommendResult = (RecommendResult)result;
			this.presenter.view.showRecommendList(recommendResult.getResultList());
		}

		@Override
		public final void onError(String errMsg) {
			this.presenter.view.onFailure2(errMsg);
		}

		final RecommendPresenter presenter;
	}

	public static final class RecommendListCallback implements ResultCallback {
		public RecommendListCallback(RecommendPresenter presenter) {
			this.presenter = presenter;
		}

		@Override
		public final void onSuccess(Object result) {
			RecommendResult recommendResult = (RecommendResult)result;
			// Same handling as LiveRecommendListCallback: the list goes to the view without checking any
			// result code.
			this.presenter.view.showRecommendList(recommendResult.getResultList());
		}

		@Override
		public final void onError(String errMsg) {
			this.presenter.view.onFailure2(errMsg);
		}

		final RecommendPresenter presenter;
	}
}
