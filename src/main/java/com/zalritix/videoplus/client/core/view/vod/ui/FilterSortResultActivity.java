/*
 * Shows the programs matching a set of filter choices passed in the launching intent, in a
 * three-column grid with pull-to-refresh and paged loading. onCreate reads the filter map and sort
 * label, then init builds the header, wires the list and its click handling, and starts the first
 * request through the presenter. Replies come back through showResult, showEmpty or showFailed.
 * loadType, set before each request, tells showResult whether to replace or append, and isLastPage
 * advances the offset that the next load-more request uses. Tapping a program opens its detail
 * screen and logs an Umeng analytics event built from the same filter map.
 */
package com.zalritix.videoplus.client.core.view.vod.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.bean.vod.FilterSearchResultBean;
import com.zalritix.videoplus.client.core.vod.FilterContract;
import com.zalritix.videoplus.client.core.presenter.search.FilterSearchPresenter;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.core.view.vod.adapter.FilterSearchResultAdapter;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.LoadResultView;
import com.zalritix.videoplus.client.widget.VpRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 筛选结果列表
 */
public class FilterSortResultActivity extends BaseToolbarActivity implements FilterContract.FilterContractCallback {

    static final String TAG = FilterSortResultActivity.class.getSimpleName();
    @BindView(R.id.tv_sort_key)
    TextView tvSortKey;
    @BindView(R.id.rv_sort_list)
    VpRecyclerView mRecyclerView;
    @BindView(R.id.load_result_view)
    LoadResultView loadResultView;

    private FilterSearchResultAdapter adapter;

    /**
     * Backing list for the grid; item clicks index into it by adapter position, so it must stay in
     * the same order as the adapter's dataList.
     */
    List<FilterSearchResultBean.FilterProgramSeriesBean> programList = new ArrayList<>();
    FilterSearchPresenter presenter;
    /**
     * 1 for a first-page load (initial, refresh or retry), 2 for load-more; showResult and
     * setComplete branch on it.
     */
    int loadType = 0;
    Map<String, String> filterParams = new HashMap<>();
    String sortName;
    /**
     * Page size sent with every request; the offset step itself comes from the limit in each
     * response, not from this value.
     */
    static int pageSize = 15;
    //做分页的参数
    int offset = 0;
    /**
     * Count and limit from the latest response, cached by isLastPage.
     */
    private int totalCount = 0;
    private int limit = 0;
    private String displayText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Falls back to an empty Bundle so the lookups below still run when the activity is
        // started without extras; sortName is then null and filterParams stays empty.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        if (extras.get("map") != null) {
            filterParams = ((SerializableMap) (extras.get("map"))).params;
        }
        sortName = extras.getString("sortName");
        init();
    }

    private void init() {
        presenter = new FilterSearchPresenter(this);
        setToolbarTitle(getString(R.string.filter));
        StringBuilder sb = new StringBuilder();
        // Builds the header label from the filter values: the sortType entry is shown by its
        // display name sortName, and values equal to 全部 (all) are left out. The order follows
        // HashMap iteration, not the order in which the filters were chosen, so {zone=X,
        // sortType=k, years=全部} with sortName S yields X and S joined by a comma in hash order.
        Iterator it = filterParams.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (TextUtils.equals("sortType", (CharSequence) entry.getKey())) {
                sb.append(sortName);
                sb.append(",");
            } else if (!TextUtils.equals("全部", (CharSequence) entry.getValue())) {
                sb.append(entry.getValue());
                sb.append(",");
            }
        }
        // Each kept piece ends with a comma, so the last character is cut; Math.max keeps
        // substring from failing when nothing was appended.
        tvSortKey.setText("筛选结果：" + sb.substring(0, Math.max(0, sb.length() - 1)));
        tvSortKey.setText("筛选结果：" + sb.substring(0, Math.max(0, sb.length() - 1)));
        setToolbarOptions(false, 0, false, 0);
        // 默认布局列
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new FilterSearchResultAdapter(this);
        mRecyclerView.setAdapter(adapter);
        adapter.onItemClickListener = new FilterSearchResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                FilterSearchResultBean.FilterProgramSeriesBean program = programList.get(position);
                PlayData mPlayData = new PlayData();
                // Any searchType other than vod, compared case-insensitively, is opened as
                // watchtv.
                if (program.getSearchType().equalsIgnoreCase("vod")) {
                    mPlayData.setVideoType("vod");
                } else {
                    mPlayData.setVideoType("watchtv");
                }
                mPlayData.setProgramSetId(program.getId());
                Bundle bundle = new Bundle();
                bundle.putSerializable("PlayData", mPlayData);
                PlayDetailActivity.start(FilterSortResultActivity.this, bundle, "首页", "筛选", program.getName());
                // 友盟统计
                String classify = filterParams.get("programType") == null ? "" : filterParams.get("programType");
                String period = filterParams.get("years") == null ? "" : filterParams.get("years");
                String region = filterParams.get("zone") == null ? "" : filterParams.get("zone");
                String type = filterParams.get("programClass") == null ? "" : filterParams.get("programClass");
                HashMap<String, String> eventArgs = new HashMap<>();
                eventArgs.put("classify", classify);
                eventArgs.put("period", period);
                eventArgs.put("type", type);
                eventArgs.put("region", region);
                eventArgs.put("sort", sortName);
                eventArgs.put("result", program.getName());
                MobclickAgent.onEvent(FilterSortResultActivity.this, "U_Filter", eventArgs);
            }
        };
        mRecyclerView.setLoadingListener(new VpRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from offset 0 and replaces the list.
                loadType = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadType = 2;
                // Load-more asks for the page at the offset already advanced by the previous
                // response's limit, and its result is appended.
                presenter.filterSearch(offset, pageSize, filterParams);
            }
        });
        loadResultView.setState(0);
        loadType = 1;
        loadData();
    }

    void loadData() {
        // 从第一页重新加载
        offset = 0;
        // Resets paging to the first page, blocks retry taps on the result view while the request
        // is pending, and re-enables load-more in case a previous last page turned it off.
        loadResultView.setClickable(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        presenter.filterSearch(0, pageSize, filterParams);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_filter_sort_result;
    }

    @OnClick(R.id.load_result_view)
    public void onClick() {
        // A retry from the result view repeats the initial first-page load.
        loadResultView.setState(0);
        loadType = 1;
        loadData();
    }

    @Override
    public void showResult(FilterSearchResultBean result) {
        // Stops the refresh or load-more indicator that matches the request that just finished.
        mRecyclerView.setComplete(loadType);
        switch (loadType) {
            case 1:
                programList.clear();
                // isLastPage also advances offset, so it is called exactly once per response in
                // each branch.
                if (isLastPage(result)) {
                    mRecyclerView.setLoadingMoreEnabled(false);
                    // A first page with a count of zero or less returns early, leaving the adapter
                    // untouched and making the result view tappable for a retry.
                    if (result.getCount() <= 0) {
                        loadResultView.setState(2);
                        loadResultView.setClickable(true);
                        return;
                    }
                }
                programList = result.getProgramSeries();
                break;
            case 2:
                if (isLastPage(result)) {
                    mRecyclerView.setLoadingMoreEnabled(false);
                }
                programList.addAll(result.getProgramSeries());
                break;
        }
        // The adapter is refilled in full from programList and redrawn, for both replace and
        // append.
        adapter.dataList.clear();
        adapter.dataList.addAll(programList);
        adapter.notifyDataSetChanged();
        loadResultView.setState(4);
    }

    /**
     * Reads count and limit from the response and, if more items remain beyond offset plus limit,
     * moves offset forward by limit for the next load-more. With limit 15 and count 40, offset
     * goes from 0 to 15 (more), then 15 to 30 (more), then 30 plus 15 is 45, which is not under
     * 40, so the third page is the last and offset stays 30.
     */
    private boolean isLastPage(FilterSearchResultBean result) {
        totalCount = result.getCount();
        limit = result.getLimit();
        if (offset + limit < totalCount) {
            offset += limit;
            return false;
        } else {
            return true;
        }
    }

    /**
     * Ends the pending indicator and lets a tap on the result view retry; showFailed does the same
     * with a different state.
     */
    @Override
    public void showEmpty() {
        mRecyclerView.setComplete(loadType);
        loadResultView.setState(2);
        loadResultView.setClickable(true);
    }

    @Override
    public void showFailed() {
        mRecyclerView.setComplete(loadType);
        loadResultView.setState(3);
        loadResultView.setClickable(true);
    }
}
