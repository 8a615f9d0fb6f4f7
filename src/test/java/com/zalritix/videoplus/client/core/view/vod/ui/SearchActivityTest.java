package com.zalritix.videoplus.client.core.view.vod.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.bean.vod.SearchHistoryBean;
import com.zalritix.videoplus.client.core.user.SearchHistoryService;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.greendao.SearchHistoryBeanDao;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.SpUtils;
import com.zalritix.videoplus.client.widget.FlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/** Search: hot words, history, suggestions, results with the keyword marked, and their errors. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private static final String SEARCH = "/viper-search/getKeywordSearch";
    private BackendServer server;
    private SearchActivity search;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.setGuided(true);
        AppTestSupport.boot();
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void hotWordsSuggestionsAndResultsWithTheKeywordMarked() {
        until(() -> texts(search.findViewById(R.id.hottags_flowlayout)).size() == 5);
        assertEquals("流浪地球", texts(search.findViewById(R.id.hottags_flowlayout)).get(0));

        search.etSearch.setText("人");
        ListView suggestions = search.findViewById(R.id.lv_suggestion);
        until(() -> suggestions.getVisibility() == View.VISIBLE);
        assertEquals("人世间", suggestions.getAdapter().getItem(0));
        assertEquals(4, suggestions.getAdapter().getCount());
        assertTrue(server.requestsTo("/viper-search/getSuggestion").get(0).contains("\"keyword\":\"人\""));

        AppTestSupport.click(search.findViewById(R.id.tv_search));
        RecyclerView results = search.findViewById(R.id.rv_search_result);
        until(() -> results.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, suggestions.getVisibility());
        assertEquals(4, results.getAdapter().getItemCount());
        assertTrue(server.requestsTo(SEARCH).get(0).contains("\"keyword\":\"人\""));
        assertEquals(1, history().size());

        TextView title = row(results, 0).findViewById(R.id.layout_searchresult_item_tv_title);
        assertEquals("人世间", title.getText().toString());
        Spanned marked = (Spanned) title.getText();
        ForegroundColorSpan[] spans = marked.getSpans(0, marked.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals("人", title.getText().subSequence(marked.getSpanStart(spans[0]), marked.getSpanEnd(spans[0])).toString());

        AppTestSupport.click(row(results, 0).findViewById(R.id.layout_searchresult_item_content));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(PlayDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2027", ((PlayData) next.getSerializableExtra("PlayData")).getProgramSetId());
        AppTestSupport.waitForPlayed(next, "http://media.example/2027/movie.m3u8");
    }

    @Test
    public void historyIsNewestFirstAndARowIsDeletedInEditMode() {
        searchFor("长津湖");
        searchFor("战狼");
        search.etSearch.setText("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.rv_search_top).getVisibility());
        assertEquals(2, history().size());
        until(() -> historyRows().getChildCount() == 2);
        assertEquals("战狼", keywordOf(historyRows().getChildAt(0)));
        assertEquals("长津湖", keywordOf(historyRows().getChildAt(1)));

        AppTestSupport.click(row(search.findViewById(R.id.rv_search_top), 2).findViewById(R.id.delete_history_tv));
        until(() -> historyRows().getChildAt(0).findViewById(R.id.delete_history_item_iv).getVisibility() == View.VISIBLE);
        assertEquals("取消", ((TextView) row(search.findViewById(R.id.rv_search_top), 2).findViewById(R.id.delete_history_tv)).getText().toString());
        AppTestSupport.click(historyRows().getChildAt(0).findViewById(R.id.delete_history_item_iv));

        until(() -> historyRows().getChildCount() == 1);
        assertEquals("长津湖", keywordOf(historyRows().getChildAt(0)));
        assertEquals(1, history().size());
        assertEquals("长津湖", history().get(0).getKeyword());
    }

    @Test
    public void aKeywordWithoutResultsShowsTheHintAndAnEmptyOneSendsNothing() {
        AppTestSupport.click(search.findViewById(R.id.tv_search));
        AppTestSupport.advance(500);
        assertEquals(0, server.requestsTo(SEARCH).size());
        assertEquals(0, history().size());

        search.etSearch.setText("不存在的片子");
        AppTestSupport.click(search.findViewById(R.id.tv_search));
        until(() -> {
            View hint = search.findViewById(R.id.search_result_null_tv);
            return hint != null && hint.getVisibility() == View.VISIBLE;
        });
        assertEquals(View.GONE, search.findViewById(R.id.rv_search_result).getVisibility());
        assertEquals(1, server.requestsTo(SEARCH).size());
        assertEquals("不存在的片子", history().get(0).getKeyword());
    }

    @Test
    public void aSearchWithoutNetworkSaysSo() {
        SpUtils.getInstance().saveString(RuntimeEnvironment.getApplication(), "BIMS_SEARCH", "http://127.0.0.1:1/viper-search/");
        search.etSearch.setText("战狼");
        AppTestSupport.click(search.findViewById(R.id.tv_search));
        until(() -> "网络异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, search.findViewById(R.id.rv_search_result).getVisibility());
    }

    /** Searches a keyword that names one programme set, and waits for its row. */
    private void searchFor(String keyword) {
        search.etSearch.setText(keyword);
        AppTestSupport.click(search.findViewById(R.id.tv_search));
        RecyclerView results = search.findViewById(R.id.rv_search_result);
        until(() -> results.getVisibility() == View.VISIBLE && keyword.equals(
                ((TextView) row(results, 0).findViewById(R.id.layout_searchresult_item_tv_title)).getText().toString()));
    }

    private static List<String> texts(View flow) {
        List<String> texts = new ArrayList<>();
        if (flow instanceof FlowLayout) {
            for (int i = 0; i < ((ViewGroup) flow).getChildCount(); i++) {
                texts.add(((TextView) ((ViewGroup) flow).getChildAt(i)).getText().toString());
            }
        }
        return texts;
    }

    /** The history row's list of keywords, from the holder now bound (a changed row gets a new one). */
    private LinearLayout historyRows() {
        return row(search.findViewById(R.id.rv_search_top), 2).findViewById(R.id.search_history_ll);
    }

    private static String keywordOf(View row) {
        return ((TextView) row.findViewById(R.id.layout_serach_history_item_keyword_tv)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<SearchHistoryBean> history() {
        return SearchHistoryService.getInstance().searchHistoryBeanDao.queryBuilder()
                .orderDesc(SearchHistoryBeanDao.Properties.Time).list();
    }

    /** Waits as AppTestSupport.waitFor does, letting the clock run so that layout passes happen. */
    private static void until(BooleanSupplier condition) {
        AppTestSupport.waitFor(() -> {
            AppTestSupport.advance(20);
            return condition.getAsBoolean();
        });
    }
}
