/*
 * Shows one status group of the user's tickets in a pull-to-refresh list and pages through them
 * with the presenter. The status index from newInstance is mapped through statusNames to the
 * status string sent with each request. Each request first sets requestType (1 refresh, 2 load
 * more) and page. The TicketView callbacks showTickets, showError and showLoadFailed read both
 * fields to decide whether to replace or append the list and whether to roll page back. Tapping an
 * item opens the activity named in its action URL.
 */
package com.zalritix.videoplus.client.core.view.order.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritix.videoplus.client.BaseFragment;
import com.zalritix.videoplus.client.core.contract.order.TicketContract;
import com.zalritix.videoplus.client.core.bean.order.VideoTicketBean;
import com.zalritix.videoplus.client.core.bean.order.VideoTicketResultBean;
import com.zalritix.videoplus.client.core.order2.VideoTicketPresenter;
import com.zalritix.videoplus.client.core.view.order.adapter.TicketAdapter;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.LoadResultView;
import com.zalritix.videoplus.client.widget.VpRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 优惠券fragment
 */
public class TicketFragment extends BaseFragment implements TicketContract.TicketView {
    @BindView(R.id.rv_ticket)
    VpRecyclerView mRecyclerView;
    @BindView(R.id.load_result_view)
    LoadResultView loadResultView;
    static final String TAG = TicketFragment.class.getSimpleName();

    private static String ID_KEY = "ID";
    /**
     * Backing list for the click handler; replaced on refresh, appended to on load more, then
     * copied into the adapter.
     */
    public ArrayList<VideoTicketBean> tickets = new ArrayList<>();
    /**
     * Maps status index 0, 1, 2 to the request strings UNUSE, USED, INVALID; any other index
     * yields null.
     */
    Map<Integer, String> statusNames = new HashMap<>();
    TicketContract.TicketPresenterContract presenter;
    Context context;

    private TicketAdapter adapter;
    int status;
    /**
     * Page sent with each request, starting at 1; load more increments it before sending and a
     * failed load more decrements it back.
     */
    int page = 1;
    // 1: refresh, 2: load more
    int requestType = 0;

    /**
     * Both flags are read in onViewCreated, so they only take effect if set before the view is
     * created.
     */
    public boolean needsInitialLoad = true;
    public boolean noLoadMore = true;

    /**
     * The status index is stored in the arguments under ID_KEY; onCreate reads it back into
     * status.
     */
    public static TicketFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt(ID_KEY, id);
        TicketFragment fragment = new TicketFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.status = getArguments().getInt(ID_KEY);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ticket_layout, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created with this fragment as its view before any listener that calls
        // it is installed.
        this.presenter = new VideoTicketPresenter(this);

        LinearLayoutManager layout = new LinearLayoutManager(context);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layout);

        adapter = new TicketAdapter(context, tickets, status);
        mRecyclerView.setAdapter(adapter);
        if (noLoadMore) mRecyclerView.setLoadingMoreEnabled(false);

        // The action URL is split at the first '?': the part before it names the target class and
        // the query supplies extras. For example 'a.b.C?catgId=5&catgName=X&secondCatgIndex=2'
        // starts a.b.C with catgId 5, catgName and sec_nav X, and index 2. A URL without '?' gives
        // a null class name, so the tap does nothing.
        adapter.onItemClickListener = position -> {
            String url = tickets.get(position).getActionUrl();
            int queryStart = url.indexOf("?");
            String clsName = queryStart >= 0 ? url.substring(0, queryStart) : null;
            if (null != clsName) {
                Intent intent = new Intent();
                // Any class name containing DiscoverMoreSecondActivity is swapped for
                // VodProgramActivity before the intent is built.
                if (clsName.contains("DiscoverMoreSecondActivity")){
                    clsName = "com.zalritix.videoplus.client.core.view.vod.ui.VodProgramActivity";
                }
                intent.setClassName(context, clsName);
                Uri uri = Uri.parse(url);
                intent.putExtra("catgId", uri.getQueryParameter("catgId"));
                intent.putExtra("catgName", uri.getQueryParameter("catgName"));
                intent.putExtra("subCatgs", uri.getQueryParameter("subCatgs"));
                intent.putExtra("first_nav", "优惠券");
                intent.putExtra("sec_nav", uri.getQueryParameter("catgName"));
                // A missing or non-numeric secondCatgIndex makes parseInt throw, so the extra
                // falls back to -1.
                int index;
                try {
                    index = Integer.parseInt(uri.getQueryParameter("secondCatgIndex"));
                } catch (Exception e) {
                    e.printStackTrace();
                    index = -1;
                }
                intent.putExtra("secondCatgIndex", index);
                startActivity(intent);
                getActivity().finish();
            }
        };

        mRecyclerView.setLoadingListener(new VpRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestType = 1;
                refresh();
            }

            @Override
            public void onLoadMore() {
                // page is advanced before the request; showError or showLoadFailed undo it if the
                // request fails.
                requestType = 2;
                page++;
                presenter.loadVideoTickets(statusNames.get(status), page);
            }
        });
        // The map must be filled before the first request, otherwise the status string sent is
        // null.
        statusNames.put(0, "UNUSE");
        statusNames.put(1, "USED");
        statusNames.put(2, "INVALID");


        if (needsInitialLoad) {
            if (tickets.size() == 0) showEmptyState();
            else loadResultView.setState(4);
        } else loadResultView.setState(3);
    }

    /**
     * Restarts paging at page 1 and re-enables load more, which checkHasMore may disable again
     * when the response arrives. The result view is made unclickable while the request runs;
     * showLoadFailed and showEmptyState make it clickable again.
     */
    final void refresh() {
        page = 1;
        loadResultView.setClickable(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        presenter.loadVideoTickets(statusNames.get(status), page);
    }

    @OnClick(R.id.load_result_view)
    public void onClick() {
        requestType = 1;
        loadResultView.setState(0);
        refresh();

    }

    @Override
    public final void showTickets(VideoTicketResultBean vtr) {
        mRecyclerView.setComplete(requestType);
        switch (requestType) {
            // Refresh drops the old list. An empty or missing ticket list shows the empty state
            // and returns before the adapter is touched.
            case 1:
                tickets.clear();
                checkHasMore(vtr);
                ArrayList<VideoTicketBean> list = vtr.getTicketList();
                if (list == null || list.size() == 0) {
                    showEmptyState();
                    return;
                }
                // The response list replaces the field, so later load-more pages append to it.
                tickets = list;
                break;
            // Load more: an empty page stops further load-more; otherwise the page is appended to
            // the existing list.
            case 2:
                checkHasMore(vtr);
                if (vtr.getTicketList() == null || vtr.getTicketList().size() == 0) {
                    loadResultView.setState(4);
                    mRecyclerView.setLoadingMoreEnabled(false);
                } else {
                    tickets.addAll(vtr.getTicketList());
                }

                break;
        }

        // The adapter list is rebuilt from tickets, so its positions match the indexes the click
        // handler reads from tickets.
        adapter.dataList.clear();
        adapter.dataList.addAll(tickets);
        adapter.notifyDataSetChanged();
        loadResultView.setState(4);
    }

    /**
     * Turns off load more when nothing is left to fetch and returns true in that case. A null
     * response or a null total counts as nothing left.
     */
    private boolean checkHasMore(VideoTicketResultBean vtr) {
        boolean result;
        if (vtr == null || vtr.getTotalNum() == null) {
            mRecyclerView.setLoadingMoreEnabled(false);
            result = true;
        } else {
            // An unparsable total leaves totalNum at 0, which also ends paging. At 10 tickets per
            // page, a totalNum of 25 allows more after page 1 (10 < 25) and page 2 (20 < 25) but
            // stops at page 3 (30 >= 25).
            int totalNum = 0;
            try {
                totalNum = Integer.parseInt(vtr.getTotalNum());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 10 tickets per page
            if (page * 10 >= totalNum) {
                result = true;
                mRecyclerView.setLoadingMoreEnabled(false);
            } else result = false;
        }
        return result;
    }

    @Override
    public final void showError(String error) {
        // Only a failed load more rolls page back, so the next load more asks for the same page
        // again; failing on page 3 returns page to 2.
        if (requestType == 2) {
            page--;
        }
        mRecyclerView.setComplete();
        loadResultView.setState(4);
        showToast(error);
    }

    @Override
    public final void showLoadFailed() {
        // Like showError, this rolls page back; it also makes the result view clickable, so a tap
        // retries through onClick.
        if (requestType == 2) {
            page--;
        }
        mRecyclerView.setComplete();
        loadResultView.setClickable(true);
        loadResultView.setState(3);
    }

    /**
     * State 2 with the no-ticket text and image; clickable so a tap triggers a refresh.
     */
    private void showEmptyState() {
        loadResultView.setState(2);
        loadResultView.setClickable(true);
        loadResultView.setTvLoadResult(R.string.order_no_ticket);
        loadResultView.setIvResult(R.drawable.img_ticket_null);
    }
}
