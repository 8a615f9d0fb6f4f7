package com.zalritix.videoplus.client.bjtp.wxapi;

import com.zalritix.videoplus.client.BaseWXPayEntryActivity;

/**
 * All behaviour is inherited from BaseWXPayEntryActivity; this class only supplies the name in
 * this package.
 */
public class WXPayEntryActivity extends BaseWXPayEntryActivity {
}
