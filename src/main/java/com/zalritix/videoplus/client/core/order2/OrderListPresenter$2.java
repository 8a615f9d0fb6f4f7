package com.zalritix.videoplus.client.core.order2;

import com.zalritix.videoplus.client.core.bean.order.DeleteOrderResultBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.NetworkUtils;

public final class OrderListPresenter$2 implements ResultCallback {
   public OrderListPresenter$2(OrderListPresenter var1) {
      this.presenter = var1;
   }

   @Override
   public final void onSuccess(Object var1) {
      DeleteOrderResultBean var2 = (DeleteOrderResultBean)var1;
      // Only ORD-000 counts as deleted.
      if("ORD-000".equals(var2.getResult())) {
         this.presenter.deleteView.onDeleteSuccess();
      } else {
         this.presenter.deleteView.onDeleteError();
      }

   }

   @Override
   public final void onError(String errMsg) {
      // Network errors show the no-network state instead of onDeleteError. Other failures report a
      // failed delete.
      if(NetworkUtils.isNetworkError(errMsg)) {
         this.presenter.deleteView.showNoNetwork();
      } else {
         this.presenter.deleteView.onDeleteError();
      }

   }

   final OrderListPresenter presenter;
}
