package com.zalritix.videoplus.client.core.view.vod.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalritix.videoplus.client.BaseFragment;
import com.zalritix.videoplus.client.core.bean.vod.VodBean;
import com.zalritix.videoplus.client.core.presenter.search.CategoryPresenter;
import com.zalritix.videoplus.client.core.vod.VodListContract;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.LoadResultView;

import java.util.ArrayList;
import java.util.List;

/**
 * The 点播 tab: the VOD categories from the EPG; a tap opens the category's library
 * (VodProgramActivity) with no sub-category picked. A failed load is retried by tapping the
 * load view.
 */
public class VodFragment extends BaseFragment implements VodListContract.CategoryView {
    private CategoryPresenter presenter;
    private LoadResultView loadResultView;
    private final List<VodBean> categories = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_vod_category, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final VodBean category = categories.get(position);
            ((TextView) holder.itemView).setText(category.getCatgName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(category);
                }
            });
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vod, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_vod_category);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);
        loadResultView = view.findViewById(R.id.vod_load_result_view);
        loadResultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadResultView.state == 3) {
                    load();
                }
            }
        });
        presenter = new CategoryPresenter(this);
        load();
        return view;
    }

    private void load() {
        loadResultView.setState(0);
        presenter.loadCategories();
    }

    private void open(VodBean category) {
        Intent intent = new Intent(getActivity(), VodProgramActivity.class);
        intent.putExtra("catgId", category.getCatgId());
        intent.putExtra("catgName", category.getCatgName());
        intent.putExtra("first_nav", getString(R.string.tab_vod));
        intent.putExtra("sec_nav", category.getCatgName());
        intent.putExtra("secondCatgIndex", -1);
        startActivity(intent);
    }

    @Override
    public void onCategoriesLoaded(List<VodBean> list) {
        categories.clear();
        if (list != null) {
            categories.addAll(list);
        }
        adapter.notifyDataSetChanged();
        loadResultView.setState(categories.isEmpty() ? 2 : 4);
    }

    @Override
    public void onNetworkError() {
        loadResultView.setState(3);
        loadResultView.setTvLoadResult(R.string.vod_network_error);
    }

    @Override
    public void onLoadFailed(String msg) {
        loadResultView.setState(3);
    }
}
