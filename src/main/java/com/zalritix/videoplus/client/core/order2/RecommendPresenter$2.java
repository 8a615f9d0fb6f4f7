package com.zalritix.videoplus.client.core.order2;

import com.zalritix.videoplus.client.core.bean.play.RecommendResult;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class RecommendPresenter$2 implements ResultCallback {
   public RecommendPresenter$2(RecommendPresenter var1) {
      this.presenter = var1;
   }

   @Override
   public final void onSuccess(Object var1) {
      RecommendResult var2 = (RecommendResult)var1;
      // Same handling as RecommendPresenter$1: the list goes to the view without checking any
      // result code.
      this.presenter.view.showRecommendList(var2.getResultList());
   }

   @Override
   public final void onError(String errMsg) {
      this.presenter.view.onFailure2(errMsg);
   }

   final RecommendPresenter presenter;
}
