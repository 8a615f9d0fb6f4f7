package com.zalritix.videoplus.client.core.view.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.MainActivity;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.view.flow.ui.FlowFragment;
import com.zalritix.videoplus.client.core.view.load.LoginActivity;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.SpUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HotFragmentTest {
    private static final String HOT_LIST = "/mdms-api/getHotList";
    private static final JsonArray VIDEOS = BackendServer.readSeed("hot-seed.json").getAsJsonArray("videos");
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

    /** Taps the 有料 tab and waits until its first answer is shown. */
    private static HotFragment openHot(MainActivity main) {
        AppTestSupport.click(main.findViewById(R.id.ll_hot));
        HotFragment hot = fragment(main, HotFragment.class);
        AppTestSupport.waitFor(() -> hot.loadResultView.state != 0);
        return hot;
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The row at this position, scrolled into view and laid out. */
    private static View row(HotFragment hot, int position) {
        RecyclerView list = hot.rvHot;
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static JsonObject request(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    /** The seeded video shown at this position of the list asked for with this random. */
    private static JsonObject seeded(int random, int position) {
        return VIDEOS.get((random + position) % VIDEOS.size()).getAsJsonObject();
    }

    private static String duration(int seconds) {
        return seconds < 3600 ? String.format("%02d:%02d", seconds / 60, seconds % 60)
                : String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Scrolls to the last row and lets the scroll settle there, which asks for the next page. */
    private static void scrollToEnd(HotFragment hot) {
        row(hot, hot.rvHot.getAdapter().getItemCount() - 1);
        hot.rvHot.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Does the action and waits until the list has shown the answer it brought. */
    private static void andWaitForAnswer(HotFragment hot, Runnable action) {
        int[] shown = {0};
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown[0]++;
            }
        };
        hot.rvHot.getAdapter().registerAdapterDataObserver(observer);
        action.run();
        AppTestSupport.waitFor(() -> shown[0] > 0);
        hot.rvHot.getAdapter().unregisterAdapterDataObserver(observer);
    }

    /** A finger pulling the list down from its top and letting go. */
    private static void pull(View list) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 500, 0));
    }

    @Test
    public void hotTabListsVideosRefreshesWithANewRandomAndLoadsTheNextPage() {
        HotFragment hot = openHot((MainActivity) AppTestSupport.boot());

        assertEquals("有料", hot.tvTitle.getText().toString());
        List<String> asked = server.requestsTo(HOT_LIST);
        assertEquals(1, asked.size());
        assertEquals("0", request(asked.get(0)).get("pageNum").getAsString());
        assertTrue(request(asked.get(0)).get("abilityString").getAsString().contains("4K-0"));
        int random = request(asked.get(0)).get("random").getAsInt();
        assertEquals(4, hot.rvHot.getAdapter().getItemCount());

        andWaitForAnswer(hot, () -> scrollToEnd(hot));
        assertEquals(8, hot.rvHot.getAdapter().getItemCount());
        JsonObject next = request(server.requestsTo(HOT_LIST).get(1));
        assertEquals("1", next.get("pageNum").getAsString());
        assertEquals(random, next.get("random").getAsInt());

        Set<Integer> lengths = new HashSet<>();
        for (int i = 0; i < 8; i++) {
            JsonObject video = seeded(random, i);
            JCVideoPlayerStandard player = row(hot, i).findViewById(R.id.videoplayer);
            assertEquals(video.get("title").getAsString(), player.titleTextView.getText().toString());
            int seconds = video.get("timeLength").getAsInt();
            assertEquals(duration(seconds), player.totalTimeTextView.getText().toString());
            lengths.add(duration(seconds).length());
            String count = video.get("playCounts").getAsString();
            assertEquals("播放次数 " + (count.isEmpty() ? "0" : count),
                    ((TextView) row(hot, i).findViewById(R.id.tv_num)).getText().toString());
        }
        assertEquals(2, lengths.size());

        row(hot, 0);
        for (int i = 1; i <= 2; i++) {
            andWaitForAnswer(hot, () -> pull(hot.rvHot));
            JsonObject again = request(server.requestsTo(HOT_LIST).get(1 + i));
            assertEquals("0", again.get("pageNum").getAsString());
            assertEquals(4, hot.rvHot.getAdapter().getItemCount());
            JCVideoPlayerStandard first = row(hot, 0).findViewById(R.id.videoplayer);
            assertEquals(seeded(again.get("random").getAsInt(), 0).get("title").getAsString(),
                    first.titleTextView.getText().toString());
        }
        Set<Integer> randoms = new HashSet<>();
        for (String body : server.requestsTo(HOT_LIST)) {
            randoms.add(request(body).get("random").getAsInt());
        }
        assertTrue(randoms.size() > 1);
    }

    @Test
    public void noVideoForTheDeviceShowsTheEmptyState() {
        SpUtils.getInstance().saveString(RuntimeEnvironment.getApplication(), "STBext", "{\"abilities\":[\"HD-0\"]}");

        HotFragment hot = openHot((MainActivity) AppTestSupport.boot());

        assertEquals(2, hot.loadResultView.state);
        assertEquals(View.GONE, hot.rvHot.getVisibility());
        assertEquals(1, server.requestsTo(HOT_LIST).size());
    }

    @Test
    public void anEmptyPagePastTheEndKeepsTheList() {
        HotFragment hot = openHot((MainActivity) AppTestSupport.boot());

        for (int page = 1; page <= 3; page++) {
            andWaitForAnswer(hot, () -> scrollToEnd(hot));
        }
        assertEquals("3", request(server.requestsTo(HOT_LIST).get(3)).get("pageNum").getAsString());
        assertEquals(10, hot.rvHot.getAdapter().getItemCount());
        assertEquals(4, hot.loadResultView.state);
        assertEquals(View.VISIBLE, hot.rvHot.getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndATapLoadsAgain() {
        MainActivity main = (MainActivity) AppTestSupport.boot();
        String dms = SpUtils.getInstance().getString2(main, "BIMS_MOBILE_DMS", "");
        SpUtils.getInstance().saveString(main, "BIMS_MOBILE_DMS", "http://127.0.0.1:1/mdms-api/");

        HotFragment hot = openHot(main);
        assertEquals(3, hot.loadResultView.state);

        SpUtils.getInstance().saveString(main, "BIMS_MOBILE_DMS", dms);
        AppTestSupport.click(hot.loadResultView);
        AppTestSupport.waitFor(() -> hot.loadResultView.state == 4);
        assertEquals(4, hot.rvHot.getAdapter().getItemCount());

        SpUtils.getInstance().saveString(main, "BIMS_MOBILE_DMS", "http://127.0.0.1:1/mdms-api/");
        scrollToEnd(hot);
        AppTestSupport.waitFor(() -> hot.loadResultView.state == 3);
        SpUtils.getInstance().saveString(main, "BIMS_MOBILE_DMS", dms);
        andWaitForAnswer(hot, () -> scrollToEnd(hot));
        assertEquals("1", request(server.requestsTo(HOT_LIST).get(1)).get("pageNum").getAsString());
        assertEquals(8, hot.rvHot.getAdapter().getItemCount());
    }

    @Test
    public void shareAsTheTrialUserAsksForLogin() {
        AppTestSupport.setGuided(false);
        LoginActivity login = (LoginActivity) AppTestSupport.boot();
        AppTestSupport.click(login.findViewById(R.id.bt_trial));
        AppTestSupport.waitFor(login::isFinishing);
        MainActivity main = (MainActivity) AppTestSupport.follow(login);
        HotFragment hot = openHot(main);

        AppTestSupport.click(row(hot, 0).findViewById(R.id.tv_share));

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void aCompletedVideoSuggestsItsProgrammeAndTheSuggestionOpensIt() {
        MainActivity main = (MainActivity) AppTestSupport.boot();
        HotFragment hot = openHot(main);
        int random = request(server.requestsTo(HOT_LIST).get(0)).get("random").getAsInt();
        int position = 0;
        while (seeded(random, position).get("programSeriesId").getAsString().isEmpty()) {
            position++;
        }
        JsonObject video = seeded(random, position);

        JCVideoPlayerStandard player = row(hot, position).findViewById(R.id.videoplayer);
        assertEquals(View.GONE, player.suggestImageView.getVisibility());
        player.reportCompleted();
        assertEquals(View.VISIBLE, player.suggestImageView.getVisibility());
        assertEquals(video.get("title").getAsString(), player.suggestTitleTextView.getText().toString());
        AppTestSupport.click(player.suggestImageView);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("有料", next.getStringExtra("first_nav"));
        assertEquals(video.get("programSeriesId").getAsString(),
                ((PlayData) next.getSerializableExtra("PlayData")).getProgramSetId());
    }

    @Test
    public void flowTabShowsItsHeader() {
        MainActivity main = (MainActivity) AppTestSupport.boot();

        AppTestSupport.click(main.findViewById(R.id.ll_flow));

        FlowFragment flow = fragment(main, FlowFragment.class);
        assertEquals("流量", ((TextView) flow.getView().findViewById(R.id.tv_title)).getText().toString());
        assertTrue(main.findViewById(R.id.ll_flow).isSelected());
    }
}
