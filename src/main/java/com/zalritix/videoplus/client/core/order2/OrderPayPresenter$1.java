/*
 * Handles the reply to creating an order for OrderPayPresenter: on ORD-000 it passes the new
 * order's sequence id and merchant code to the view, and otherwise it shows an error message.
 */
package com.zalritix.videoplus.client.core.order2;

import android.text.TextUtils;

import com.zalritix.videoplus.client.core.bean.order.CreateOrderBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class OrderPayPresenter$1 implements ResultCallback {
   public OrderPayPresenter$1(OrderPayPresenter var1) {
      this.presenter = var1;
   }

   @Override
   public final void onSuccess(Object var1) {
      CreateOrderBean var2 = (CreateOrderBean)var1;
      if(var2.getResult().equals("ORD-000")) {
         this.presenter.view.onOrderCreated(var2.getSequenceId(), var2.getMerchantCode());
      } else if(TextUtils.isEmpty(var2.getMessage())) {
         this.presenter.view.showError("下单失败，请重新下单！");
      } else {
         this.presenter.view.showError(var2.getMessage());
      }

   }

   @Override
   public final void onError(String errMsg) {
      this.presenter.view.showError(errMsg);
   }

   final OrderPayPresenter presenter;
}
