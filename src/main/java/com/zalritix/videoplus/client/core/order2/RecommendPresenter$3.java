/*
 * Reports a buy request for RecommendPresenter. Any success calls onBuyFinished whatever the
 * result object holds, and a transport error passes errMsg to onVipAuthenticFailure2.
 */
package com.zalritix.videoplus.client.core.order2;

import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class RecommendPresenter$3 implements ResultCallback {
   public RecommendPresenter$3(RecommendPresenter var1) {
      this.presenter = var1;
   }

   @Override
   public final void onSuccess(Object var1) {
      this.presenter.view.onBuyFinished();
   }

   @Override
   public final void onError(String errMsg) {
      this.presenter.view.onVipAuthenticFailure2(errMsg);
   }

   final RecommendPresenter presenter;
}
