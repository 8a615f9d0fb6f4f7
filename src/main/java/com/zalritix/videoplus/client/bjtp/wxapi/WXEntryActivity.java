package com.zalritix.videoplus.client.bjtp.wxapi;

import com.zalritix.videoplus.client.BaseWXEntryActivity;

/**
 * Adds no behaviour of its own; everything comes from BaseWXEntryActivity, and this class only
 * supplies the name in this package.
 */
public class WXEntryActivity extends BaseWXEntryActivity{}
