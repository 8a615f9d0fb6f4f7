package com.zalritix.videoplus.client.core.view.order.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.bean.order.CreateOrderParams;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.FormatUtils;

/**
 * Order confirmation: shows the product and price of the "createOrderParams" extra.
 */
public class CreateOrderActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.create_order_title));
        CreateOrderParams params = (CreateOrderParams) getIntent().getSerializableExtra("createOrderParams");
        if (params != null) {
            ((TextView) findViewById(R.id.activity_create_order_name)).setText(params.getProductName());
            ((TextView) findViewById(R.id.activity_create_order_price))
                    .setText(getString(R.string.order_money_tag) + FormatUtils.formatMoney(params.getProductPrice()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_order;
    }
}
