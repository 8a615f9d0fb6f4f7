package com.zalritix.videoplus.client.core.view.order.ui;

import android.os.Bundle;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.sjyl.R;

/**
 * The member service agreement, opened from the VIP screen's agreement line.
 */
public class MemberProtocolActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.member_protocol_title));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_protocol;
    }
}
