package com.zalritix.videoplus.client.core.view.vod.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.MainActivity;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.utils.SpUtils;
import com.zalritix.videoplus.client.widget.LoadResultView;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/** The 点播 tab and the library screen it opens, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class VodProgramActivityTest {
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
    public void aCategoryShowsItsMoviesPageByPageAndAMovieOpensThePlayScreen() {
        MainActivity main = (MainActivity) AppTestSupport.boot();
        AppTestSupport.click(main.findViewById(R.id.ll_vod));
        RecyclerView categories = main.findViewById(R.id.rv_vod_category);
        AppTestSupport.waitFor(() -> texts(categories).contains("电影"));
        assertEquals(Arrays.asList("电影", "电视剧", "综艺"), texts(categories));
        assertTrue(server.requestsTo("/epg/getcatgiteminfo").get(0).contains("\"catgItemId\":\"1\""));

        AppTestSupport.click(itemWith(categories, "电影"));
        VodProgramActivity library = (VodProgramActivity) AppTestSupport.follow(main);
        RecyclerView movies = library.findViewById(R.id.rv_vod_movie);
        AppTestSupport.waitFor(() -> movies.getAdapter().getItemCount() == 18);
        RecyclerView subCatgs = library.findViewById(R.id.rv_vod_sub_catg);
        assertEquals(Arrays.asList("全部", "动作", "喜剧", "科幻"), texts(subCatgs));
        assertTrue(texts(movies).contains("战狼"));
        String first = server.requestsTo("/epg/getMovieList").get(0);
        assertTrue(first, first.contains("\"catgId\":\"10\"") && first.contains("\"pageNo\":\"1\"")
                && first.contains("\"pageSize\":\"18\""));

        movies.scrollToPosition(17);
        AppTestSupport.advance(100);
        movies.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        AppTestSupport.waitFor(() -> movies.getAdapter().getItemCount() == 24);
        assertTrue(server.requestsTo("/epg/getMovieList").get(1).contains("\"pageNo\":\"2\""));

        AppTestSupport.click(itemWith(subCatgs, "科幻"));
        AppTestSupport.waitFor(() -> movies.getAdapter().getItemCount() == 8 && texts(movies).contains("流浪地球"));
        assertTrue(server.requestsTo("/epg/getMovieList").get(2).contains("\"catgId\":\"103\""));

        AppTestSupport.click(itemWith(movies, "明日战记"));
        Intent play = shadowOf(library).getNextStartedActivity();
        assertEquals(PlayDetailActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("2018", ((PlayData) play.getSerializableExtra("PlayData")).getProgramSetId());
        assertEquals("点播", play.getStringExtra("first_nav"));
        assertEquals("电影", play.getStringExtra("sec_nav"));
        AppTestSupport.waitForPlayed(play, "http://media.example/2018/movie.m3u8");
    }

    @Test
    public void withoutTheNetworkTheTabSaysSoAndATapRetries() throws IOException {
        MainActivity main = (MainActivity) AppTestSupport.boot();
        String epg = ServerUrls.getUrl("BIMS_EPGVIPER");
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        SpUtils.getInstance().saveString(RuntimeEnvironment.getApplication(), "BIMS_EPGVIPER",
                "http://127.0.0.1:" + closedPort + "/epg/");
        AppTestSupport.click(main.findViewById(R.id.ll_vod));
        LoadResultView loadView = main.findViewById(R.id.vod_load_result_view);
        AppTestSupport.waitFor(() -> loadView.state == 3);
        assertTrue(texts(loadView).contains("网络异常，请检查网络"));

        SpUtils.getInstance().saveString(RuntimeEnvironment.getApplication(), "BIMS_EPGVIPER", epg);
        AppTestSupport.click(loadView);
        RecyclerView categories = main.findViewById(R.id.rv_vod_category);
        AppTestSupport.waitFor(() -> texts(categories).contains("综艺"));
        assertEquals(View.GONE, loadView.getVisibility());
    }

    /** The texts of the TextViews shown under the view, in order. */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** The list's item that shows the text. */
    private static View itemWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + text + " in " + texts(list));
    }
}
