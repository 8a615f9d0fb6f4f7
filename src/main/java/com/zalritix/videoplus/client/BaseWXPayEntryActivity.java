package com.zalritix.videoplus.client;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.zalritix.videoplus.client.message.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen WeChat answers a payment to (as wxapi.WXPayEntryActivity): hands the pay screen the
 * answer's error code as a MessageEvent of type PAY_RESULT (content "0" when WeChat reports it
 * paid) and closes. Takes WeChat's intent as the share answer's screen does.
 */
public class BaseWXPayEntryActivity extends BaseWXEntryActivity {
    public static final int PAY_RESULT = 1020;

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == 5) {
            EventBus.getDefault().post(new MessageEvent(PAY_RESULT, String.valueOf(resp.errCode)));
        }
        finish();
    }
}
