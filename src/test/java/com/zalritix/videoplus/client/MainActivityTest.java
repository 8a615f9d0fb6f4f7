package com.zalritix.videoplus.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
public class MainActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.setGuided(true);
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void tabsSelectOneAtATimeAndTheUnreadDotLightsOnMessages() {
        MainActivity main = (MainActivity) AppTestSupport.boot();

        AppTestSupport.click(main.findViewById(R.id.ll_hot));
        assertTrue(main.findViewById(R.id.ll_hot).isSelected());
        assertFalse(main.findViewById(R.id.ll_homepage).isSelected());

        assertEquals(View.GONE, main.newMsgTipImg.getVisibility());
        EventBus.getDefault().post(new MessageEvent(1001));
        assertEquals(View.VISIBLE, main.newMsgTipImg.getVisibility());
    }

    @Test
    public void remoteGuideShowsOnceUntilTapped() {
        MainActivity first = (MainActivity) AppTestSupport.boot();
        assertEquals(View.VISIBLE, first.ivYkqGuide.getVisibility());
        AppTestSupport.click(first.ivYkqGuide);
        assertEquals(View.GONE, first.ivYkqGuide.getVisibility());

        MainActivity second = (MainActivity) AppTestSupport.boot();
        assertEquals(View.GONE, second.ivYkqGuide.getVisibility());
    }
}
