/*
 * Holds the view and an OrderStatusLoader for the phone-pay screen, which the PhonePayPresenter
 * callbacks read through their presenter reference.
 */
package com.zalritix.videoplus.client.core.pay;

import com.zalritix.videoplus.client.core.order.PhonePayContract.PhonePayContractCallback;
import com.zalritix.videoplus.client.core.model.pay.OrderStatusLoader;

public final class PhonePayPresenter {
    PhonePayContractCallback view;
    public OrderStatusLoader model;

    public PhonePayPresenter(PhonePayContractCallback view) {
        this.view = view;
        model = new OrderStatusLoader();
    }

}
