package com.zalritix.videoplus.client.core.view.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.MainActivity;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.user.ChannelService;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.SpUtils;
import com.zalritix.videoplus.client.widget.LoadResultView;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.BackendServer;

/** The 直播 tab, from the main screen the app's start reaches. */
@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {
    private BackendServer server;
    /** When the server came up: the seed's programme times count from it. */
    private long serverStart;
    private final java.util.TimeZone zone = java.util.TimeZone.getDefault();

    @Before
    public void setUp() {
        // The day's programmes go by the local date: run at local noon, far from midnight.
        int hour = java.time.LocalTime.now(java.time.ZoneOffset.UTC).getHour();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(java.time.ZoneOffset.ofHours(12 - hour)));
        server = AppTestSupport.startServer();
        serverStart = System.currentTimeMillis() / 1000;
        AppTestSupport.setGuided(true);
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
        java.util.TimeZone.setDefault(zone);
    }

    @Test
    public void todaysProgrammesOfThePickedChannelOpenLiveOrReplay() {
        MainActivity main = (MainActivity) AppTestSupport.boot();
        AppTestSupport.click(main.findViewById(R.id.ll_living));
        RecyclerView channels = main.findViewById(R.id.rv_live_channel);
        RecyclerView programs = main.findViewById(R.id.rv_live_program);
        waitForProgrammes(main, 1);

        assertEquals(Arrays.asList("综合频道", "体育频道", "少儿频道"), channelNames(channels));
        assertTrue(channels.getChildAt(0).isSelected());
        assertEquals(3, ChannelService.getInstance().channelBeanDao.count());
        assertTrue(server.requestsTo("/lvoms-epg/getProgramList").get(0).contains("\"channelUuid\":\"cctv1\""));
        assertEquals(programmesToday("cctv1"), programs.getAdapter().getItemCount());

        View onAir = programme(programs, "新闻联播", "直播");
        AppTestSupport.click(onAir);
        Intent play = startedPlay(main, "综合频道");
        PlayData live = (PlayData) play.getSerializableExtra("PlayData");
        assertEquals("live", live.getVideoType());
        assertEquals("cctv1", live.getUuid());
        assertEquals("9003", live.getProgramId());
        Robolectric.buildActivity(PlayDetailActivity.class, play).setup();
        AppTestSupport.waitFor(() -> server.requestsTo("/epg/getReleProgramList").size() == 1);
        String asked = server.requestsTo("/epg/getReleProgramList").get(0);
        assertTrue(asked.contains("\"channelUuid\":\"cctv1\"") && asked.contains("\"programId\":\"9003\""));

        AppTestSupport.click(channels.getChildAt(1));
        waitForProgrammes(main, 2);
        assertTrue(server.requestsTo("/lvoms-epg/getProgramList").get(1).contains("\"channelUuid\":\"cctv5\""));
        assertEquals(programmesToday("cctv5"), programs.getAdapter().getItemCount());
        AppTestSupport.click(programme(programs, "足球之夜", "直播"));
        assertEquals("http://media.example/live/cctv5/live.m3u8", playedUrl(startedPlay(main, "体育频道")));
        // An earlier 足球之夜 plays its own replay, not the one on air.
        AppTestSupport.click(programme(programs, "足球之夜", "回看"));
        Intent replayPlay = startedPlay(main, "体育频道");
        PlayData replay = (PlayData) replayPlay.getSerializableExtra("PlayData");
        assertEquals("replay", replay.getVideoType());
        assertEquals("cctv5", replay.getUuid());
        assertEquals("9509", replay.getProgramId());
        assertEquals(serverStart - 21960, replay.getEndTime(), 1);
        assertEquals("http://media.example/live/cctv5/replay.m3u8?start=" + replay.getStartTime() + "&end="
                + replay.getEndTime(), playedUrl(replayPlay));
    }

    @Test
    public void aChannelWithoutProgrammesShowsTheEmptyState() {
        MainActivity main = (MainActivity) AppTestSupport.boot();
        AppTestSupport.click(main.findViewById(R.id.ll_living));
        waitForProgrammes(main, 1);
        RecyclerView channels = main.findViewById(R.id.rv_live_channel);
        AppTestSupport.click(channels.getChildAt(2));
        LoadResultView empty = main.findViewById(R.id.live_program_load_view);
        AppTestSupport.waitFor(() -> empty.state == 2);

        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(texts(empty).contains("暂无节目"));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rv_live_program)).getAdapter().getItemCount());
        assertTrue(server.requestsTo("/lvoms-epg/getProgramList").get(1).contains("\"channelUuid\":\"cctv14\""));
    }

    @Test
    public void aNetworkErrorShowsNoChannelsAndATapRetries() throws IOException {
        MainActivity main = (MainActivity) AppTestSupport.boot();
        String liveEpg = server.baseUrl() + "/lvoms-epg/";
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        SpUtils.getInstance().saveString(RuntimeEnvironment.getApplication(), "BIMS_LIVE_EPG",
                "http://127.0.0.1:" + closedPort + "/lvoms-epg/");
        AppTestSupport.click(main.findViewById(R.id.ll_living));
        LoadResultView load = main.findViewById(R.id.live_load_result_view);
        AppTestSupport.waitFor(() -> load.state == 2);
        assertTrue(texts(load).contains("暂无频道"));
        assertTrue(server.requestsTo("/lvoms-epg/getChannelList").isEmpty());

        SpUtils.getInstance().saveString(RuntimeEnvironment.getApplication(), "BIMS_LIVE_EPG", liveEpg);
        AppTestSupport.click(load);
        waitForProgrammes(main, 1);
        assertEquals(View.GONE, load.getVisibility());
        assertEquals(3, channelNames(main.findViewById(R.id.rv_live_channel)).size());
    }

    @Test
    public void anEarlierChannelsLateAnswerLeavesThePickedChannelsProgrammes() throws Exception {
        MainActivity main = (MainActivity) AppTestSupport.boot();
        AppTestSupport.click(main.findViewById(R.id.ll_living));
        waitForProgrammes(main, 1);
        RecyclerView channels = main.findViewById(R.id.rv_live_channel);
        String liveEpg = server.baseUrl() + "/lvoms-epg/";
        try (ServerSocket late = new ServerSocket(0)) {
            late.setSoTimeout(10000);
            SpUtils.getInstance().saveString(RuntimeEnvironment.getApplication(), "BIMS_LIVE_EPG",
                    "http://127.0.0.1:" + late.getLocalPort() + "/lvoms-epg/");
            AppTestSupport.click(channels.getChildAt(1));
            try (Socket held = late.accept()) {
                SpUtils.getInstance().saveString(RuntimeEnvironment.getApplication(), "BIMS_LIVE_EPG", liveEpg);
                AppTestSupport.click(channels.getChildAt(0));
                waitForProgrammes(main, 2);
            }
        }
        // 体育频道's request now fails, after 综合频道's guide is shown.
        Thread.sleep(1000);
        AppTestSupport.advance(50);

        assertEquals(4, ((LoadResultView) main.findViewById(R.id.live_program_load_view)).state);
        assertEquals(programmesToday("cctv1"),
                ((RecyclerView) main.findViewById(R.id.rv_live_program)).getAdapter().getItemCount());
    }

    /** Waits until the n-th programme guide asked for is shown, its rows laid out. */
    private void waitForProgrammes(MainActivity main, int n) {
        LoadResultView load = main.findViewById(R.id.live_program_load_view);
        RecyclerView programs = main.findViewById(R.id.rv_live_program);
        AppTestSupport.waitFor(() -> {
            AppTestSupport.advance(50);
            return server.requestsTo("/lvoms-epg/getProgramList").size() >= n && load.state == 4
                    && programs.getChildCount() > 0;
        });
    }

    private static List<String> channelNames(RecyclerView channels) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < channels.getChildCount(); i++) {
            names.add(((TextView) channels.getChildAt(i)).getText().toString());
        }
        return names;
    }

    /** The programme row of this name and state, scrolled into view. */
    private static View programme(RecyclerView programs, String name, String state) {
        for (int i = 0; i < programs.getAdapter().getItemCount(); i++) {
            programs.scrollToPosition(i);
            AppTestSupport.advance(50);
            RecyclerView.ViewHolder holder = programs.findViewHolderForAdapterPosition(i);
            if (holder != null && name.equals(text(holder.itemView, R.id.tv_live_program_name))
                    && state.equals(text(holder.itemView, R.id.tv_live_program_state))) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row " + name + " " + state);
    }

    /** The start of the play screen by the tab, its navigation labels checked. */
    private static Intent startedPlay(MainActivity main, String channelName) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("直播", intent.getStringExtra("first_nav"));
        assertEquals(channelName, intent.getStringExtra("sec_nav"));
        return intent;
    }

    /** Opens the play screen as started, and the address its player is handed; then leaves it. */
    private static String playedUrl(Intent play) {
        ActivityController<PlayDetailActivity> screen = Robolectric.buildActivity(PlayDetailActivity.class, play).setup();
        EMVideoView video = screen.get().findViewById(R.id.video_view);
        AppTestSupport.waitFor(() -> video.getVideoUri() != null);
        String url = video.getVideoUri().toString();
        screen.pause().stop().destroy();
        return url;
    }

        /** How many of the channel's seeded programmes run on today's date. */
    private int programmesToday(String uuid) {
        ZoneId zone = ZoneId.systemDefault();
        long dayStart = LocalDate.now(zone).atStartOfDay(zone).toEpochSecond();
        long dayEnd = dayStart + 86400;
        int count = 0;
        for (JsonElement channel : BackendServer.readSeed("live-seed.json").getAsJsonArray("channels")) {
            if (channel.getAsJsonObject().get("uuid").getAsString().equals(uuid)) {
                for (JsonElement element : channel.getAsJsonObject().getAsJsonArray("programs")) {
                    JsonObject program = element.getAsJsonObject();
                    if (serverStart + program.get("startOffset").getAsLong() < dayEnd
                            && serverStart + program.get("endOffset").getAsLong() > dayStart) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String texts(LoadResultView view) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof TextView) {
                all.append(((TextView) view.getChildAt(i)).getText());
            }
        }
        return all.toString();
    }
}
