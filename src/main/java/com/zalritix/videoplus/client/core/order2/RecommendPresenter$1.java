package com.zalritix.videoplus.client.core.order2;

import com.zalritix.videoplus.client.core.bean.play.RecommendResult;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class RecommendPresenter$1 implements ResultCallback {
   public RecommendPresenter$1(RecommendPresenter var1) {
      this.presenter = var1;
   }

   @Override
   public final void onSuccess(Object var1) {
      RecommendResult var2 = (RecommendResult)var1;
      // No result code is checked; the list goes to the view as received, even when empty.
      this.presenter.view.showRecommendList(var2.getResultList());
   }

   @Override
   public final void onError(String errMsg) {
      this.presenter.view.onFailure2(errMsg);
   }

   final RecommendPresenter presenter;
}
