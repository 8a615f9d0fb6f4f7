package com.zalritix.videoplus.client.core.view.person.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.MainActivity;
import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.sjyl.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PersonFragmentTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** The name of the screen the tab's entry opens. */
    private static String opened(MainActivity main, int entry) {
        AppTestSupport.click(main.findViewById(entry));
        Intent next = shadowOf(main).getNextStartedActivity();
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void theTabShowsTheUserAndOpensEachScreen() {
        MainActivity main = (MainActivity) AppTestSupport.loginFromStart("13800000051");
        AppTestSupport.click(main.findViewById(R.id.ll_person));
        // The user centre names a new user by the masked phone.
        assertEquals("138****0051", ((TextView) main.findViewById(R.id.person_name)).getText().toString());
        assertEquals("13800000051", ((TextView) main.findViewById(R.id.person_phone)).getText().toString());

        assertEquals("UserDetailActivity", opened(main, R.id.person_user));
        assertEquals("FriendListActivity", opened(main, R.id.person_friends));
        assertEquals("HistoryActivity", opened(main, R.id.person_history));
        assertEquals("CollectionActivity", opened(main, R.id.person_collection));
        assertEquals("OrderListActivity", opened(main, R.id.person_order));
        assertEquals("TicketActivity", opened(main, R.id.person_ticket));
        assertEquals("OpenVipActivity", opened(main, R.id.person_vip));
        assertEquals("MyAlbumActivity", opened(main, R.id.person_album));
        assertEquals("ShareAwardActivity", opened(main, R.id.person_share));
        assertEquals("SettingActivity", opened(main, R.id.person_setting));

        // A new message lights the dot; opening the messages clears it.
        View dot = main.findViewById(R.id.person_msg_dot);
        assertEquals(View.GONE, dot.getVisibility());
        EventBus.getDefault().post(new MessageEvent(1001));
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals("MsgActivity", opened(main, R.id.person_msg));
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void theTrialUsersHeadOpensLogin() {
        AppTestSupport.setGuided(false);
        Activity login = AppTestSupport.boot();
        AppTestSupport.click(login.findViewById(R.id.bt_trial));
        AppTestSupport.waitFor(login::isFinishing);
        MainActivity main = (MainActivity) AppTestSupport.follow(login);
        AppTestSupport.click(main.findViewById(R.id.ll_person));
        assertEquals(main.getString(R.string.person_trial_name),
                ((TextView) main.findViewById(R.id.person_name)).getText().toString());

        assertEquals("LoginActivity", opened(main, R.id.person_user));
        AppTestSupport.click(main.findViewById(R.id.person_user));
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("type", 0));
    }
}
