package com.zalritix.videoplus.client.core.view.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.BaseWXPayEntryActivity;
import com.zalritix.videoplus.client.core.bean.order.OrderDetailsBean;
import com.zalritix.videoplus.client.core.bean.order.OrderSessionBean;
import com.zalritix.videoplus.client.core.bean.pay.PayBean;
import com.zalritix.videoplus.client.core.bean.pay.PhoneCreateResult;
import com.zalritix.videoplus.client.core.bean.pay.PhonePayResult;
import com.zalritix.videoplus.client.core.contract.order.PayContract;
import com.zalritix.videoplus.client.core.order.OrderContract;
import com.zalritix.videoplus.client.core.order.PhonePayContract;
import com.zalritix.videoplus.client.core.order2.OrderStatusPresenter;
import com.zalritix.videoplus.client.core.order2.OrderStatusPresenter$1;
import com.zalritix.videoplus.client.core.pay.PayOrderPresenter;
import com.zalritix.videoplus.client.core.pay.PayOrderPresenter$1;
import com.zalritix.videoplus.client.core.pay.PayOrderPresenter$3;
import com.zalritix.videoplus.client.core.pay.PayOrderPresenter$6;
import com.zalritix.videoplus.client.core.pay.PhonePayPresenter;
import com.zalritix.videoplus.client.core.pay.PhonePayPresenter$1;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.order.ui.OrderBuyFinishActivity;
import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.FormatUtils;
import com.zalritix.videoplus.client.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays the order of the "payBean" extra: Alipay or WeChat through PayOrderPresenter, the phone
 * bill (the pay server sends an SMS code, then takes it) through PhonePayPresenter, or the H5
 * cashier's page. Whatever the pay app or page says, the order counts as paid only when the pay
 * server's order status says so; then OrderBuyFinishActivity opens with this screen's extras.
 */
public class OrderPayActivity extends BaseToolbarActivity implements OrderContract.OrderContractCallback,
        PhonePayContract.PhonePayContractCallback, PayContract.OrderStatusView {
    private PayBean payBean;
    private PayOrderPresenter payPresenter;
    private PhonePayPresenter phonePresenter;
    private TextView message;
    private EditText phoneCode;
    private String payType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.order_pay_title));
        payBean = (PayBean) getIntent().getSerializableExtra("payBean");
        payPresenter = new PayOrderPresenter(this, this);
        phonePresenter = new PhonePayPresenter(this);
        message = findViewById(R.id.activity_order_pay_msg);
        phoneCode = findViewById(R.id.activity_order_pay_phone_code);
        View.OnClickListener payClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay(v.getId());
            }
        };
        findViewById(R.id.activity_order_pay_alipay).setOnClickListener(payClick);
        findViewById(R.id.activity_order_pay_wechat).setOnClickListener(payClick);
        findViewById(R.id.activity_order_pay_h5).setOnClickListener(payClick);
        findViewById(R.id.activity_order_pay_phone).setOnClickListener(payClick);
        findViewById(R.id.activity_order_pay_phone_confirm).setOnClickListener(payClick);
        EventBus.getDefault().register(this);
        payPresenter.payApi.load(payBean.getSequenceId(), new PayOrderPresenter$1(payPresenter));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private Map<String, String> orderParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", "" + UserInfoService.getInstance().getUid());
        params.put("sequenceId", payBean.getSequenceId());
        params.put("orderNo", payBean.getSequenceId());
        params.put("merchantCode", payBean.getMerchantCode());
        params.put("businessType", payBean.getBusinessType());
        return params;
    }

    private void pay(int id) {
        message.setText("");
        Map<String, String> params = orderParams();
        if (id == R.id.activity_order_pay_alipay || id == R.id.activity_order_pay_wechat) {
            payType = id == R.id.activity_order_pay_alipay ? "ALIPAY" : "WEIXIN";
            params.put("payType", payType);
            payPresenter.payOrder(params);
        } else if (id == R.id.activity_order_pay_h5) {
            payPresenter.orderModel.createPaySession(params, new PayOrderPresenter$6(payPresenter));
        } else if (id == R.id.activity_order_pay_phone) {
            params.put("phone", UserInfoService.getInstance().getUserInfo().getPhoneNo());
            payPresenter.orderModel.createPhoneOrder(params, new PayOrderPresenter$3(payPresenter));
        } else {
            params.put("code", phoneCode.getText().toString());
            phonePresenter.model.phonePay(params, new PhonePayPresenter$1(phonePresenter));
        }
    }

    /** Asks the pay server whether the order is paid. */
    private void checkStatus() {
        OrderStatusPresenter presenter = new OrderStatusPresenter(this);
        presenter.model.getOrderStatus(orderParams(), new OrderStatusPresenter$1(presenter));
    }

    /** WeChat's answer, handed on by WXPayEntryActivity: "0" when WeChat reports it paid. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatPayResult(MessageEvent event) {
        if (event.type == BaseWXPayEntryActivity.PAY_RESULT) {
            checkStatus();
        }
    }

    @Override
    public void onOrderDetails(OrderDetailsBean data) {
        if (data == null) {
            return;
        }
        ((TextView) findViewById(R.id.activity_order_pay_name)).setText(
                TextUtils.isEmpty(data.getContentName()) ? data.getProductName() : data.getContentName() + " " + data.getProductName());
        ((TextView) findViewById(R.id.activity_order_pay_price)).setText(FormatUtils.buildMoneySpan(this, data.getPrice()));
    }

    /** After Alipay's pay screen, the pay server tells; WeChat's answer comes through WXPayEntryActivity. */
    @Override
    public void onPrePay() {
        if ("ALIPAY".equals(payType)) {
            checkStatus();
        }
    }

    @Override
    public void onPhoneOrderCreated(PhoneCreateResult data) {
        findViewById(R.id.activity_order_pay_phone_ll).setVisibility(View.VISIBLE);
        message.setText(data.getMessage());
    }

    @Override
    public void onSessionCreated(OrderSessionBean data) {
        Intent intent = new Intent(this, H5PayActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.putExtra("h5PayUrl", data.getH5PayUrl());
        intent.putExtra("sessionId", data.getSessionId());
        intent.putExtra("orderNo", payBean.getSequenceId());
        intent.putExtra("merchantCode", payBean.getMerchantCode());
        startActivity(intent);
    }

    @Override
    public void onPaySuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkStatus();
            }
        });
    }

    @Override
    public void onPayFailed(PhonePayResult result) {
        showMessage(result.getMessage());
    }

    @Override
    public void onPayFinished() {
        Intent intent = new Intent(this, OrderBuyFinishActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onFailure(String msg) {
        showMessage(msg);
    }

    @Override
    public void onError(String msg) {
        showMessage(msg);
    }

    @Override
    public void onError() {
        showMessage(getString(R.string.order_pay_failed));
    }

    @Override
    public void showError(String msg) {
        showMessage(msg);
    }

    @Override
    public void onNetworkError() {
        showMessage(getString(R.string.order_pay_failed));
    }

    @Override
    public void showMessage(String msg) {
        message.setText(msg);
        ToastUtils.showToast(this, msg);
    }
}
