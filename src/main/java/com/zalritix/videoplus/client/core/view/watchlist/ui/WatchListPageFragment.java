package com.zalritix.videoplus.client.core.view.watchlist.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalritix.videoplus.client.BaseFragment;
import com.zalritix.videoplus.client.core.view.watchlist.adapter.WatchListItemAdapter;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.LoadResultView;

import rx.Subscription;

/**
 * A page of the watch list that shows one list from the server: its load view, retried by a tap,
 * and its rows. Each page makes its own request in load().
 */
public abstract class WatchListPageFragment extends BaseFragment {
    RecyclerView listView;
    LoadResultView loadResult;
    WatchListItemAdapter adapter;
    /** The page's request, kept by load() so that it ends with the view. */
    Subscription subscription;

    /** Makes the page's presenter; returns the text of the page's rows. */
    abstract int createPresenter();

    abstract void load();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_watchlist_page, container, false);
        listView = view.findViewById(R.id.rv_watchlist);
        loadResult = view.findViewById(R.id.watchlist_load_result);
        adapter = new WatchListItemAdapter(getString(createPresenter()));
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
        loadResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        load();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroyView();
    }

    public void onEmpty() {
        loadResult.setState(2);
    }

    public void onNetworkError() {
        loadResult.setState(3);
    }
}
