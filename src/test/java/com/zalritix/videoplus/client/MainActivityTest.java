package com.zalritix.videoplus.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.sjyl.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSelectOneAtATimeAndTheUnreadDotLightsOnMessages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        AppTestSupport.click(main.findViewById(R.id.ll_hot));
        assertTrue(main.findViewById(R.id.ll_hot).isSelected());
        assertFalse(main.findViewById(R.id.ll_homepage).isSelected());

        assertEquals(View.GONE, main.newMsgTipImg.getVisibility());
        EventBus.getDefault().post(new MessageEvent(1001));
        assertEquals(View.VISIBLE, main.newMsgTipImg.getVisibility());
    }

    @Test
    public void remoteGuideShowsOnceUntilTapped() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, first.ivYkqGuide.getVisibility());
        AppTestSupport.click(first.ivYkqGuide);
        assertEquals(View.GONE, first.ivYkqGuide.getVisibility());

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, second.ivYkqGuide.getVisibility());
    }
}
