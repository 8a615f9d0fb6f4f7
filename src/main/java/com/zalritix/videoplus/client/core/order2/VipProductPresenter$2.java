package com.zalritix.videoplus.client.core.order2;

import com.zalritix.videoplus.client.core.bean.order.GameGiftCode;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class VipProductPresenter$2 implements ResultCallback {
   public VipProductPresenter$2(VipProductPresenter var1) {
      this.presenter = var1;
   }

   @Override
   public final void onSuccess(Object var1) {
      GameGiftCode var2 = (GameGiftCode)var1;
      // The constant comes first, so a null result code counts as failure. Transport errors and
      // bad codes both end in showRefundFailure.
      if("ORD-000".equals(var2.getResult())) {
         this.presenter.view.showSubscribeSuccess();
      } else {
         this.presenter.view.showRefundFailure();
      }

   }

   @Override
   public final void onError(String errMsg) {
      this.presenter.view.showRefundFailure();
   }

   final VipProductPresenter presenter;
}
