package com.zalritix.videoplus.client.core.view.vod.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/** Filter: picked values and a sort open a paged grid of the server's results. */
@RunWith(RobolectricTestRunner.class)
public class FilterSortActivityTest {
    private static final String FILTER = "/viper-search/getFilterSearch";
    private BackendServer server;
    private FilterSortActivity filter;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.setGuided(true);
        AppTestSupport.boot();
        filter = Robolectric.buildActivity(FilterSortActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void pickedValuesAndSortShowTheirResultsAndAResultOpensItsDetail() {
        pick(filter.rows[1], "科幻");
        pick(filter.sortRow, "最热");
        FilterSortResultActivity result = confirm();

        assertEquals("筛选结果：科幻,最热", result.tvSortKey.getText().toString());
        RecyclerView grid = result.mRecyclerView;
        until(() -> grid.getAdapter().getItemCount() == 5);
        String request = server.requestsTo(FILTER).get(0);
        assertTrue(request.contains("\"key1\":\"programClass\"") && request.contains("\"value1\":\"科幻\""));
        assertTrue(request.contains("\"sortType\":\"hot\""));
        assertFalse(request.contains("全部"));

        View first = row(grid, 0);
        assertEquals("流浪地球", ((TextView) first.findViewById(R.id.filter_result_item_tv_name)).getText().toString());
        AppTestSupport.click(first);
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(PlayDetailActivity.class.getName(), next.getComponent().getClassName());
        PlayData data = (PlayData) next.getSerializableExtra("PlayData");
        assertEquals("1002", data.getProgramSetId());
        assertEquals("vod", data.getVideoType());
    }

    @Test
    public void onlyAllWithNoSortPagesThroughEverything() {
        FilterSortResultActivity result = confirm();

        assertEquals("筛选结果：", result.tvSortKey.getText().toString());
        RecyclerView grid = result.mRecyclerView;
        until(() -> grid.getAdapter().getItemCount() == 15);
        assertEquals(4, result.loadResultView.state);

        grid.scrollToPosition(14);
        row(grid, 14);
        grid.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        until(() -> grid.getAdapter().getItemCount() == 20);
        assertEquals(2, server.requestsTo(FILTER).size());
        assertTrue(server.requestsTo(FILTER).get(1).contains("\"start\":\"15\""));
        assertFalse(server.requestsTo(FILTER).get(1).contains("key1"));

        grid.scrollToPosition(19);
        row(grid, 19);
        grid.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        AppTestSupport.advance(500);
        assertEquals(2, server.requestsTo(FILTER).size());
    }

    @Test
    public void withoutNetworkTheResultScreenShowsItsEmptyStateAndATapRetries() {
        String searchUrl = ServerUrls.getUrl("BIMS_SEARCH");
        SpUtils.getInstance().saveString(RuntimeEnvironment.getApplication(), "BIMS_SEARCH", "http://127.0.0.1:1/viper-search/");
        FilterSortResultActivity result = confirm();

        until(() -> result.loadResultView.state == 2);
        assertTrue(result.loadResultView.isClickable());
        SpUtils.getInstance().saveString(RuntimeEnvironment.getApplication(), "BIMS_SEARCH", searchUrl);
        AppTestSupport.click(result.loadResultView);
        until(() -> result.mRecyclerView.getAdapter().getItemCount() == 15);
        assertEquals(4, result.loadResultView.state);

        // A failed next page, then a tap: the first page again, not added to what is shown.
        SpUtils.getInstance().saveString(RuntimeEnvironment.getApplication(), "BIMS_SEARCH", "http://127.0.0.1:1/viper-search/");
        RecyclerView grid = result.mRecyclerView;
        grid.scrollToPosition(14);
        row(grid, 14);
        grid.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        until(() -> result.loadResultView.state == 2);
        SpUtils.getInstance().saveString(RuntimeEnvironment.getApplication(), "BIMS_SEARCH", searchUrl);
        int asked = server.requestsTo(FILTER).size();
        AppTestSupport.click(result.loadResultView);
        until(() -> server.requestsTo(FILTER).size() > asked && result.loadResultView.state == 4);
        assertEquals(15, grid.getAdapter().getItemCount());
    }

    private static void pick(RadioGroup row, String value) {
        for (int i = 0; i < row.getChildCount(); i++) {
            RadioButton button = (RadioButton) row.getChildAt(i);
            if (button.getText().toString().equals(value)) {
                AppTestSupport.click(button);
            }
        }
    }

    private FilterSortResultActivity confirm() {
        AppTestSupport.click(filter.findViewById(R.id.toolbar_title_layout_right_tv));
        return (FilterSortResultActivity) AppTestSupport.follow(filter);
    }

    private static View row(RecyclerView list, int position) {
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits as AppTestSupport.waitFor does, letting the clock run so that layout passes happen. */
    private static void until(BooleanSupplier condition) {
        AppTestSupport.waitFor(() -> {
            AppTestSupport.advance(20);
            return condition.getAsBoolean();
        });
    }
}
