package com.zalritix.videoplus.client.core.view.vod.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.bean.vod.SearchHistoryBean;
import com.zalritix.videoplus.client.core.bean.vod.SearchResultBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.friend.SearchApiHelper;
import com.zalritix.videoplus.client.core.friend.SearchRequest;
import com.zalritix.videoplus.client.core.presenter.search.HotWordCallback;
import com.zalritix.videoplus.client.core.presenter.search.HotWordPresenter;
import com.zalritix.videoplus.client.core.presenter.search.KeywordSearchCallback;
import com.zalritix.videoplus.client.core.presenter.search.KeywordSearchPresenter;
import com.zalritix.videoplus.client.core.presenter.search.SearchResultCallback;
import com.zalritix.videoplus.client.core.retrofit.ISearchApi;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.SearchHistoryService;
import com.zalritix.videoplus.client.core.view.vod.adapter.SearchMultiItemAdapter;
import com.zalritix.videoplus.client.core.view.vod.adapter.SearchResultAdapter;
import com.zalritix.videoplus.client.core.vod.FilterSortContract;
import com.zalritix.videoplus.client.core.vod.SearchContract;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The VOD search page, opened from the watch list and from web pages (APP_NATIVE.openPage
 * "search").
 * It shows the hot words and the search history (SearchMultiItemAdapter), suggestions while the
 * user types, and the results of a searched keyword; each searched keyword is saved in the history.
 */
public class SearchActivity extends BaseToolbarActivity implements SearchContract.HotWordView,
        FilterSortContract.KeywordSearchView, SearchMultiItemAdapter.OnSearchListener {

    EditText etSearch;
    RecyclerView rvTop;
    RecyclerView rvResult;
    ListView lvSuggestion;
    SearchMultiItemAdapter topAdapter;
    SearchResultAdapter resultAdapter;
    ArrayAdapter<String> suggestionAdapter;
    HotWordPresenter hotWordPresenter;
    KeywordSearchPresenter keywordPresenter;
    /** The text suggestions were last asked for; null once a search has been made from it. */
    private String typed;
    /** True while a search puts its keyword in the field, so that asks for no suggestions. */
    private boolean searching;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.search_page_title));
        hotWordPresenter = new HotWordPresenter(this);
        keywordPresenter = new KeywordSearchPresenter(this);
        etSearch = findViewById(R.id.et_search);
        rvTop = findViewById(R.id.rv_search_top);
        rvResult = findViewById(R.id.rv_search_result);
        lvSuggestion = findViewById(R.id.lv_suggestion);

        topAdapter = new SearchMultiItemAdapter(this);
        topAdapter.listener = this;
        rvTop.setLayoutManager(new LinearLayoutManager(this));
        rvTop.setAdapter(topAdapter);
        resultAdapter = new SearchResultAdapter(this, new ArrayList<SearchResultBean.ProgramSeriesBean>());
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        rvResult.setAdapter(resultAdapter);
        suggestionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        lvSuggestion.setAdapter(suggestionAdapter);
        lvSuggestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search(suggestionAdapter.getItem(position));
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(etSearch.getText().toString().trim());
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!searching) {
                    onTyped(s.toString().trim());
                }
            }
        });

        Map<String, String> params = baseParams();
        params.put("num", "10");
        request(RetrofitClient.getInstance().getSearchApi().getHotWord(params), ISearchApi.SEARCH.getHotWord,
                hotWordPresenter.service, new HotWordCallback(hotWordPresenter));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    /** Typed text asks for suggestions; an emptied field shows the hot words and history again. */
    private void onTyped(String text) {
        if (text.isEmpty()) {
            typed = null;
            lvSuggestion.setVisibility(View.GONE);
            rvResult.setVisibility(View.GONE);
            rvTop.setVisibility(View.VISIBLE);
            topAdapter.setNullResultVisible(false);
            return;
        }
        typed = text;
        Map<String, String> params = baseParams();
        params.put("keyword", text);
        params.put("limit", "10");
        request(RetrofitClient.getInstance().getSearchApi().getSuggestion(params), ISearchApi.SEARCH.getSuggestion,
                keywordPresenter.service, new KeywordSearchCallback(keywordPresenter));
    }

    /** Saves the keyword in the history (newest first) and asks for its results; "" sends nothing. */
    void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        typed = null;
        searching = true;
        etSearch.setText(keyword);
        etSearch.setSelection(keyword.length());
        searching = false;
        lvSuggestion.setVisibility(View.GONE);
        SearchHistoryService.getInstance().searchHistoryBeanDao
                .insertOrReplace(new SearchHistoryBean(null, keyword, System.currentTimeMillis()));
        topAdapter.notifyItemChanged(2);
        resultAdapter.keyword = keyword;
        resultAdapter.searchText = keyword;
        Map<String, String> params = baseParams();
        params.put("keyword", keyword);
        params.put("searchType", "all");
        params.put("start", "0");
        params.put("limit", "30");
        request(RetrofitClient.getInstance().getSearchApi().getKeywordSearch(params), ISearchApi.SEARCH.getKeywordSearch,
                hotWordPresenter.service, new SearchResultCallback(hotWordPresenter));
    }

    private static Map<String, String> baseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("templateId", SearchApiHelper.getTemplateId());
        params.put("abilityString", ServerUrls.getUrl("STBext"));
        return params;
    }

    private static <T> void request(Observable<T> call, RequestCallback name, SearchApiHelper helper,
                                    ResultCallback callback) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchRequest<T>(helper, name, callback));
    }

    @Override
    public void onHotWordsLoaded(List<String> list) {
        topAdapter.hotTagList = list;
        topAdapter.notifyItemChanged(1);
    }

    /** Results replace the hot words and history; none show those again with the no-result hint. */
    @Override
    public void onSearchResult(SearchResultBean result) {
        List<SearchResultBean.ProgramSeriesBean> programs = result.getProgramSeries();
        boolean none = programs == null || programs.isEmpty();
        topAdapter.setNullResultVisible(none);
        rvTop.setVisibility(none ? View.VISIBLE : View.GONE);
        rvResult.setVisibility(none ? View.GONE : View.VISIBLE);
        if (!none) {
            resultAdapter.setPrograms(programs);
        }
    }

    @Override
    public void onKeywordsLoaded(List<String> list) {
        if (typed == null) {
            return;
        }
        suggestionAdapter.clear();
        suggestionAdapter.addAll(list);
        lvSuggestion.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onKeywordsFailed() {
        lvSuggestion.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkError() {
        Toast.makeText(this, R.string.search_network_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadFailed() {
        Toast.makeText(this, R.string.search_load_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onKeywordClick(String keyword) {
        search(keyword);
    }

    /** The adapter redraws the history rows itself; nothing else here changes with edit mode. */
    @Override
    public void onEditModeChanged(boolean editMode) {
    }
}
