package com.zalritix.videoplus.client.core.contract.order;

import com.zalritix.videoplus.client.core.bean.order.OrderDetailsBean;
import com.zalritix.videoplus.client.core.bean.order.OrderListBean;
import com.zalritix.videoplus.client.core.bean.play.AuthenticBean;

/**
 * The order list: a tab of orders (OrderListView) and its host, which deletes the chosen orders
 * (OrderDeleteView).
 */
public interface OrderListContract {

    interface OrderListView {
        void onCreateOrderDone();

        void onPayDone();

        void onOrderListLoaded(OrderListBean bean);

        void onOrderListFailed();

        void onDataLoaded();

        void onOrderDetailsLoaded(OrderDetailsBean bean);

        void onAuthResult(boolean isFreePlay, AuthenticBean authenticBean);

        void onAuthFailed();

        void onLoadError();
    }

    interface OrderDeleteView {
        void onDeleteSuccess();

        void onDeleteError();

        void showNoNetwork();
    }
}
