package com.zalritix.videoplus.client.core.view.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.bean.order.CreateOrderParams;
import com.zalritix.videoplus.client.core.bean.pay.PayBean;
import com.zalritix.videoplus.client.core.contract.order.OrderPayContract;
import com.zalritix.videoplus.client.core.order2.OrderPayPresenter;
import com.zalritix.videoplus.client.core.order2.OrderPayPresenter$1;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.pay.OrderPayActivity;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.FormatUtils;
import com.zalritix.videoplus.client.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Order confirmation: shows the product, price and coupon of the "createOrderParams" extra; its
 * submit creates the order on the order server through OrderPayPresenter and opens
 * OrderPayActivity on it, handing on what the purchase-finished screen shows.
 */
public class CreateOrderActivity extends BaseToolbarActivity implements OrderPayContract.OrderPayView {
    private CreateOrderParams params;
    private OrderPayPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.create_order_title));
        presenter = new OrderPayPresenter(this);
        params = (CreateOrderParams) getIntent().getSerializableExtra("createOrderParams");
        if (params != null) {
            ((TextView) findViewById(R.id.activity_create_order_name)).setText(params.getProductName());
            ((TextView) findViewById(R.id.activity_create_order_price))
                    .setText(getString(R.string.order_money_tag) + FormatUtils.formatMoney(params.getProductPrice()));
            ((TextView) findViewById(R.id.activity_create_order_ticket)).setText(params.getTicket() == null
                    ? getString(R.string.order_no_ticket)
                    : getString(R.string.order_ticket_tag) + "-" + getString(R.string.order_money_tag)
                    + FormatUtils.formatMoney(params.getTicket().getTicketPrice()));
        }
        findViewById(R.id.activity_create_order_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder();
            }
        });
    }

    private void createOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + UserInfoService.getInstance().getUid());
        map.put("source", "PHONE");
        map.put("productId", params.getProductId());
        map.put("contentId", params.getContentId() == null ? "" : params.getContentId());
        map.put("productName", params.getProductName());
        map.put("businessType", params.getBusinessType());
        map.put("price", params.getProductPrice());
        map.put("ticketNo", params.getTicket() == null ? "" : params.getTicket().getTicketNo());
        presenter.requester.createOrder(map, new OrderPayPresenter$1(presenter));
    }

    @Override
    public void onOrderCreated(String sequenceId, String merchantCode) {
        Intent intent = new Intent(this, OrderPayActivity.class);
        intent.putExtra("payBean", new PayBean(sequenceId, params.getBusinessType(), merchantCode));
        intent.putExtra("businessType", params.getBusinessType());
        intent.putExtra("PpCycleNum", params.getPpCycleNum());
        intent.putExtra("expireNum", params.getExpireDateDesc());
        intent.putExtra("toIndate", params.getEndTime());
        if (params.getPlayData() != null) {
            intent.putExtra("PlayData", params.getPlayData());
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void showPayError(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_order;
    }
}
