package com.zalritix.videoplus.client.core.view.watchlist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.MainActivity;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.core.view.vod.ui.SearchActivity;
import com.zalritix.videoplus.client.sjyl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WatchListFragmentTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** Taps the 追剧 tab and returns its fragment. */
    private static WatchListFragment openTab(MainActivity main) {
        AppTestSupport.click(main.findViewById(R.id.ll_watchlist));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WatchListFragment) {
                return (WatchListFragment) fragment;
            }
        }
        throw new AssertionError("no watch list");
    }

    private static Fragment page(WatchListFragment tab, int index) {
        return ((com.zalritix.videoplus.client.core.view.watchlist.adapter.WatchListAdapter) tab.fgWhLyVp.getAdapter()).getItem(index);
    }

    /** The info line of each row of a page's list, laid out as the screen shows it. */
    private static String rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            text.append(((TextView) row.findViewById(R.id.tv_watchlist_name)).getText()).append(':')
                    .append(((TextView) row.findViewById(R.id.tv_watchlist_info)).getText()).append(';');
        }
        return text.toString();
    }

    @Test
    public void theTabShowsTodayGuessAndAroundFromTheServerAndOpensProgrammesAndSearch() {
        MainActivity main = (MainActivity) AppTestSupport.loginFromStart("13800000011");
        WatchListFragment tab = openTab(main);
        final WatchListTodayFragment today = (WatchListTodayFragment) page(tab, 0);
        final WatchListRecommendFragment guess = (WatchListRecommendFragment) page(tab, 1);
        final WatchListFriendFragment around = (WatchListFriendFragment) page(tab, 2);
        AppTestSupport.waitFor(() -> today.loadResult.state == 4 && guess.loadResult.state == 4
                && around.loadResult.state == 4 && !server.requestsTo("/ppl-api/updateTodayCount").isEmpty());

        assertEquals("今日", tab.fgWhTably.getTabAt(0).getText().toString());
        assertEquals("今日更新 2 部", today.countView.getText().toString());
        assertEquals("山海情:更新至第3集;向往的生活:更新至本周六期;", rows(today.listView));
        assertEquals("山海情:因为你喜欢电视剧;流浪地球:因为你喜欢电影;长津湖:因为你喜欢电影;向往的生活:因为你喜欢综艺;",
                rows(guess.listView));
        assertEquals("山海情:爸爸正在看;流浪地球:小红正在看;", rows(around.listView));
        assertTrue(server.requestsTo("/ppl-api/getAroundList").get(0).contains("\"userId\":\"10001\""));

        around.listView.getChildAt(1).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayDetailActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1002", ((PlayData) play.getSerializableExtra("PlayData")).getProgramSetId());
        assertEquals("身边", play.getStringExtra("sec_nav"));

        AppTestSupport.click(tab.ivRight2);
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aroundShowsTheEmptyStateWhenTheServerListsNoFriendsWatching() {
        AppTestSupport.setGuided(true);
        MainActivity main = (MainActivity) AppTestSupport.boot();
        final WatchListFriendFragment around = (WatchListFriendFragment) page(openTab(main), 2);
        AppTestSupport.waitFor(() -> around.loadResult.state == 2);

        assertEquals(View.VISIBLE, around.loadResult.getVisibility());
        assertEquals(main.getString(R.string.load_result_empty), ((TextView) around.loadResult.getChildAt(2)).getText().toString());
        assertEquals(0, around.listView.getAdapter().getItemCount());
    }
}
