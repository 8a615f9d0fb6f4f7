/*
 * Handles a pay-info reply for OrderPayPresenter and reports only failures to the view.
 */
package com.zalritix.videoplus.client.core.order2;

import com.zalritix.videoplus.client.core.bean.pay.PayInfoBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class OrderPayPresenter$2 implements ResultCallback {
   public OrderPayPresenter$2(OrderPayPresenter var1) {
      this.presenter = var1;
   }

   @Override
   public final void onSuccess(Object var1) {
      PayInfoBean var2 = (PayInfoBean)var1;
      // Nothing happens here on ORD-000. A bad code shows the server's message and a transport
      // error shows errMsg, both through showPayError.
      if(!var2.getResult().equals("ORD-000")) {
         this.presenter.view.showPayError(var2.getMessage());
      }

   }

   @Override
   public final void onError(String errMsg) {
      this.presenter.view.showPayError(errMsg);
   }

   final OrderPayPresenter presenter;
}
