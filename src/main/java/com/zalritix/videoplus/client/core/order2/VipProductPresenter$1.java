/*
 * Checks a VIP product list reply for VipProductPresenter before showing packages.
 */
package com.zalritix.videoplus.client.core.order2;

import com.zalritix.videoplus.client.core.bean.order.VipProductBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class VipProductPresenter$1 implements ResultCallback {
   public VipProductPresenter$1(VipProductPresenter var1) {
      this.presenter = var1;
   }

   @Override
   public final void onSuccess(Object var1) {
      VipProductBean var2 = (VipProductBean)var1;
      if(var2.getResult().equals("ORD-000")) {
         // A success code with an empty list still fails: ORD-000 with zero products reports "data
         // is null" through onVipPkgListFailure, which also takes the server message or errMsg.
         if(var2.getProductList().size() > 0) {
            this.presenter.view.showVipPackages(var2);
         } else {
            this.presenter.view.onVipPkgListFailure("data is null");
         }
      } else {
         this.presenter.view.onVipPkgListFailure(var2.getMessage());
      }

   }

   @Override
   public final void onError(String errMsg) {
      this.presenter.view.onVipPkgListFailure(errMsg);
   }

   final VipProductPresenter presenter;
}
