package com.zalritix.videoplus.client.core.view.home.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.MainActivity;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.view.load.WebViewActivity;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.widget.CustomBanner;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

/**
 * The 首页 tab, reached through the app's start. The rows are those of home-seed.json: 0 banner,
 * 1 third, 2 list (batches of 4), 3 category, 4 ad, 5 category, 6 list, 7 third, 8 ad, 9 banner.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {
    private BackendServer server;
    private MainActivity main;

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
    public void homeShowsTheServersRowsAndAListRowShowsItsNextBatch() {
        HomePageFragment home = openHome();

        List<String> asked = server.requestsTo("/mdms-api/getHomePage");
        assertEquals(1, asked.size());
        assertTrue(asked.get(0).contains("4K-0"));
        assertEquals(View.GONE, home.mLoadView.getVisibility());
        assertEquals(10, home.adapter.getItemCount());

        CustomBanner banner = row(home, 0).findViewById(R.id.banner);
        assertEquals(5, banner.viewPager.getAdapter().getCount());
        assertEquals(asList("山海情", "移民搬迁的故事"), texts(banner));
        banner.viewPager.setCurrentItem(2, false);
        assertEquals(asList("春季活动", "看剧赢好礼"), texts(banner));
        assertEquals(asList("山海情", "流浪地球", "专题", "4K专区"), texts(row(home, 1)));

        View list = row(home, 2);
        assertEquals(asList("山海情", "第1集", "流浪地球", "科幻大片", "冬日专题", "暖心佳片", "长津湖", "抗美援朝", "换一批"),
                texts(list));
        assertEquals(asList("1", "2", "", "3"), corners(list));
        AppTestSupport.click(list.findViewById(R.id.rl_refresh));
        settle();
        assertEquals(asList("父母爱情", "年代情感", "战狼", "动作大片", "你好，李焕英", "喜剧佳作", "欢乐颂", "都市生活", "换一批"),
                texts(list));
        assertEquals(asList("4", "", "1", "2"), corners(list));
        AppTestSupport.click(list.findViewById(R.id.rl_refresh));
        settle();
        assertEquals(asList("智取威虎山", "剿匪传奇", "人世间", "年代剧", "换一批"), texts(list));

        assertEquals(asList("电视剧", "更多", "山海情", "看移民村的变迁"), texts(row(home, 3)));
        assertEquals(View.VISIBLE, row(home, 4).findViewById(R.id.ad_iv).getVisibility());
        CustomBanner lastBanner = row(home, 9).findViewById(R.id.banner);
        assertEquals(asList("父母爱情", "重温经典"), texts(lastBanner));
    }

    @Test
    public void withTheServerDownTheLoadViewShowsTheErrorAndATapLoadsAgain() {
        AppTestSupport.boot();
        String dms = ServerUrls.getUrl("BIMS_MOBILE_DMS");
        AppTestSupport.pointBimsAt("http://127.0.0.1:1/bims-facade/");
        ServerUrls.saveConfig("BIMS_MOBILE_DMS", "http://127.0.0.1:1/mdms-api/");

        HomePageFragment home = openHome();
        assertEquals(3, home.mLoadView.state);
        assertEquals(View.VISIBLE, home.mLoadView.getVisibility());
        assertEquals(0, home.adapter.getItemCount());

        ServerUrls.saveConfig("BIMS_MOBILE_DMS", dms);
        AppTestSupport.click(home.mLoadView);
        AppTestSupport.waitFor(() -> home.mLoadView.state == 4);
        assertEquals(10, home.adapter.getItemCount());
        assertEquals(2, server.requestsTo("/mdms-api/getHomePage").size());
    }

    @Test
    public void itemsOpenTheirProgrammeOrPageAndABannerPageOpensItsOwnItem() {
        HomePageFragment home = openHome();

        CustomBanner banner = row(home, 0).findViewById(R.id.banner);
        banner.viewPager.setCurrentItem(2, false);
        AppTestSupport.click(currentPage(banner));
        assertWebPage("http://page.example/home/spring.html");
        banner.viewPager.setCurrentItem(3, false);
        AppTestSupport.click(currentPage(banner));
        assertPlayDetail("1002");

        GridView list = row(home, 2).findViewById(R.id.list_grid_view);
        AppTestSupport.click(list.getChildAt(1).findViewById(R.id.rl_movie));
        assertPlayDetail("1002");
        AppTestSupport.click(list.getChildAt(2).findViewById(R.id.rl_movie));
        assertWebPage("http://page.example/home/winter.html");

        GridView third = row(home, 1).findViewById(R.id.third_grid_view);
        third.performItemClick(third.getChildAt(2), 2, 2);
        assertWebPage("http://page.example/home/topic.html");

        AppTestSupport.click(row(home, 3).findViewById(R.id.category_iv));
        assertPlayDetail("1001");
        AppTestSupport.click(row(home, 4).findViewById(R.id.ad_iv));
        assertWebPage("http://page.example/home/vip.html");

        // 更多 opens the VOD library on the row's category, showing its sub-category's movies.
        AppTestSupport.click(row(home, 3).findViewById(R.id.rl_more));
        assertTrue(AppTestSupport.follow(main) instanceof com.zalritix.videoplus.client.core.view.vod.ui.VodProgramActivity);
        AppTestSupport.waitFor(() -> server.requestsTo("/epg/getMovieList").stream()
                .anyMatch(request -> request.contains("\"catgId\":\"201\"")));
        // The 电影 row's 更多 opens 电影 on the row's sub-category.
        AppTestSupport.click(row(home, 5).findViewById(R.id.rl_more));
        android.app.Activity movies = AppTestSupport.follow(main);
        AppTestSupport.waitFor(() -> server.requestsTo("/epg/getMovieList").stream()
                .anyMatch(request -> request.contains("\"catgId\":\"103\"")));
        assertEquals("电影", ((TextView) movies.findViewById(R.id.toolbar_title_layout_title)).getText().toString());

        // A programme of the library's catalogue other than the full sets opens and plays.
        GridView second = row(home, 6).findViewById(R.id.list_grid_view);
        AppTestSupport.click(second.getChildAt(0).findViewById(R.id.rl_movie));
        AppTestSupport.waitForPlayed(assertPlayDetail("2016"), "http://media.example/2016/movie.m3u8");
    }

    /** Boots to the main screen and waits until the 首页 tab's load ends. */
    private HomePageFragment openHome() {
        main = (MainActivity) AppTestSupport.boot();
        HomePageFragment home = (HomePageFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        AppTestSupport.waitFor(() -> home.mLoadView.state != 0);
        settle();
        return home;
    }

    /** Lets the screen lay itself out again. */
    private static void settle() {
        AppTestSupport.advance(50);
    }

    /** The row at position, scrolled into view. */
    private static View row(HomePageFragment home, int position) {
        home.mRecyclerView.scrollToPosition(position);
        settle();
        return home.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the shown text views under view, in order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** For each cell of a list row, its shown corner badges: 1 top left, 2 bottom left, 3 top right, 4 bottom right. */
    private static List<String> corners(View listRow) {
        int[] ids = {R.id.iv_top_left, R.id.iv_bottom_left, R.id.iv_top_right, R.id.iv_bottom_right};
        GridView grid = listRow.findViewById(R.id.list_grid_view);
        List<String> corners = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            StringBuilder shown = new StringBuilder();
            for (int c = 0; c < ids.length; c++) {
                if (grid.getChildAt(i).findViewById(ids[c]).getVisibility() == View.VISIBLE) {
                    shown.append(c + 1);
                }
            }
            corners.add(shown.toString());
        }
        return corners;
    }

    /** The banner's page now in view. */
    private static View currentPage(CustomBanner banner) {
        settle();
        for (int i = 0; i < banner.viewPager.getChildCount(); i++) {
            View page = banner.viewPager.getChildAt(i);
            if (page.getLeft() == banner.viewPager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no page in view");
    }

    private Intent nextStarted() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertTrue(intent != null);
        return intent;
    }

    private Intent assertPlayDetail(String programSeriesId) {
        Intent intent = nextStarted();
        assertEquals(PlayDetailActivity.class.getName(), intent.getComponent().getClassName());
        PlayData data = (PlayData) intent.getSerializableExtra("PlayData");
        assertEquals(programSeriesId, data.getProgramSetId());
        assertEquals("vod", data.getVideoType());
        assertEquals("首页", intent.getStringExtra("first_nav"));
        return intent;
    }

    private void assertWebPage(String actionUrl) {
        Intent intent = nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(actionUrl, intent.getStringExtra("actionUrl"));
    }
}
