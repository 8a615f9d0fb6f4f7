package com.zalritix.videoplus.client.core.contract.order.vip;

import com.zalritix.videoplus.client.core.bean.order.VipProductBean;

/**
 * The VIP screen as its presenter sees it: the package list and the unsubscribe outcome.
 */
public interface OrderView {
    void showVipPackages(VipProductBean bean);

    void onVipPkgListFailure(String error);

    void showSubscribeSuccess();

    void showRefundFailure();
}
