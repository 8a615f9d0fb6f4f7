package com.zalritix.videoplus.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.zalritix.videoplus.client.core.friend.wechat.WXApiFactory;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ToastUtils;

/**
 * The screen WeChat answers a share to (as wxapi.WXEntryActivity): shows the share's outcome and
 * closes.
 */
public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {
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
        if (resp.errCode == 0) {
            ToastUtils.showLoadingToast(this, R.drawable.album_record_ok, R.string.album_share_success);
        } else if (resp.errCode == -2) {
            ToastUtils.showLoadingToast(this, R.drawable.album_record_cancel, R.string.album_share_cancel);
        } else {
            ToastUtils.showLoadingToast(this, R.drawable.album_record_cancel, R.string.share_failure);
        }
        finish();
    }
}
