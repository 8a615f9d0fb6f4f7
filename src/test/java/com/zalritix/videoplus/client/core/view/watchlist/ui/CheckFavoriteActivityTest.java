package com.zalritix.videoplus.client.core.view.watchlist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckedTextView;

import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.MainActivity;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.sjyl.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.WatchEndpoints;

@RunWith(RobolectricTestRunner.class)
public class CheckFavoriteActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** From the main screen's remote guide to the TV guide, whose skip asks the personal check. */
    private static CheckFavoriteActivity skipTheTvGuide(MainActivity main) {
        AppTestSupport.click(main.findViewById(R.id.iv_ykq_guide));
        android.app.Activity guide = AppTestSupport.follow(main);
        AppTestSupport.click(guide.findViewById(R.id.toolbar_title_layout_right_tv));
        AppTestSupport.waitFor(guide::isFinishing);
        return (CheckFavoriteActivity) AppTestSupport.follow(guide);
    }

    private static CheckedTextView tag(CheckFavoriteActivity screen, String name) {
        for (int i = 0; i < screen.mFlowlayout.getChildCount(); i++) {
            CheckedTextView tag = (CheckedTextView) screen.mFlowlayout.getChildAt(i);
            if (tag.getText().toString().equals(name)) {
                return tag;
            }
        }
        throw new AssertionError("no tag " + name);
    }

    @Test
    public void theServersTagsArePickedAndSavedAsTheUsersInterests() {
        MainActivity main = (MainActivity) AppTestSupport.loginFromStart("13800000031");
        long uid = UserInfoService.getInstance().getUid();
        final CheckFavoriteActivity screen = skipTheTvGuide(main);
        AppTestSupport.waitFor(() -> screen.mLoadResult.state == 4);
        assertEquals(6, screen.mFlowlayout.getChildCount());
        assertEquals(screen.getString(R.string.check_favorite_title), screen.mTitle.getText().toString());

        AppTestSupport.click(screen.mConfirmBtn);
        assertEquals(screen.getString(R.string.check_favorite_null_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requestsTo("/ppl-api/addUserInterest").isEmpty());

        AppTestSupport.click(tag(screen, "电影"));
        AppTestSupport.click(tag(screen, "综艺"));
        AppTestSupport.click(tag(screen, "电视剧"));
        AppTestSupport.click(tag(screen, "电视剧"));
        assertTrue(screen.mConfirmBtn.isEnabled());
        AppTestSupport.click(screen.mConfirmBtn);
        assertFalse(screen.mConfirmBtn.isEnabled());
        AppTestSupport.waitFor(screen::isFinishing);

        assertTrue(AppTestSupport.follow(screen) instanceof MainActivity);
        assertEquals(Arrays.asList("电影", "综艺"), WatchEndpoints.interestsOf(uid));
        assertTrue(server.requestsTo("/ppl-api/addUserInterest").get(0).contains("\"interestedClass\":\"电影|综艺|\""));
    }
}
