package com.zalritix.videoplus.client.core.view.order.ui;

import android.os.Bundle;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.sjyl.R;

/**
 * The user's unused coupons: hosts a TicketFragment for state 0 and has it load once the
 * fragment's views exist.
 */
public class TicketActivity extends BaseToolbarActivity {
    private TicketFragment fragment;
    private boolean loaded;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.ticket_title));
        fragment = TicketFragment.newInstance(0);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_ticket, fragment).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!loaded) {
            loaded = true;
            fragment.onClick();
        }
    }
}
