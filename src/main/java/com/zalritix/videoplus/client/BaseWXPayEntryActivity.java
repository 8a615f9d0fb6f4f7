package com.zalritix.videoplus.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.zalritix.videoplus.client.core.friend.wechat.WXApiFactory;
import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.sjyl.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen WeChat answers a payment to (as wxapi.WXPayEntryActivity): hands the pay screen the
 * answer's error code as a MessageEvent of type PAY_RESULT (content "0" when WeChat reports it
 * paid) and closes.
 */
public class BaseWXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final int PAY_RESULT = 1020;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpayresult);
        api = WXApiFactory.getApi(this);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == 5) {
            EventBus.getDefault().post(new MessageEvent(PAY_RESULT, String.valueOf(resp.errCode)));
        }
        finish();
    }
}
