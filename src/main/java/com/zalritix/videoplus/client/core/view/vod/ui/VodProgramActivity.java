package com.zalritix.videoplus.client.core.view.vod.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.bean.vod.VodBean;
import com.zalritix.videoplus.client.core.bean.vod.VodPsBean;
import com.zalritix.videoplus.client.core.presenter.search.CategoryPresenter;
import com.zalritix.videoplus.client.core.presenter.search.VodListPresenter;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.core.vod.VodDetailContract;
import com.zalritix.videoplus.client.core.vod.VodListContract;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ImageLoader2;
import com.zalritix.videoplus.client.widget.LoadResultView;
import com.zalritix.videoplus.client.widget.VpRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A VOD category's library: a row of its sub-categories, headed by 全部 (the whole category), and
 * a grid of the picked one's programme sets, 18 a page, the next page on load-more. A set opens
 * the play screen with the starter's first_nav and sec_nav. The sub-categories come from the EPG's
 * category list (the category with extra catgId); the one picked first is extra subcatgId (the
 * home page's "更多"), else sub-category number secondCatgIndex (-1 = none), else 全部.
 */
public class VodProgramActivity extends BaseToolbarActivity implements VodDetailContract.VodListView {
    private String catgId;
    private String subcatgId;
    private int secondCatgIndex;
    private String firstNav;
    private String secNav;
    private CategoryPresenter categoryPresenter;
    private VodListPresenter vodListPresenter;
    private VpRecyclerView movieList;
    private LoadResultView loadResultView;
    /** The category itself (shown as 全部), then its sub-categories. */
    private final List<VodBean> tabs = new ArrayList<>();
    private int picked = -1;
    /** The page asked for last. */
    private int page = 1;
    private final List<VodPsBean.ProgramSetBean> movies = new ArrayList<>();

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> tabAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_vod_sub_catg, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            TextView name = (TextView) holder.itemView;
            name.setText(position == 0 ? getString(R.string.vod_all) : tabs.get(position).getCatgName());
            name.setTextColor(getResources().getColor(position == picked ? R.color.blue : R.color.black));
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }
    };

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> movieAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_vod_movie, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final VodPsBean.ProgramSetBean movie = movies.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_vod_movie_name)).setText(movie.getName());
            ImageLoader2.loadImage(VodProgramActivity.this, movie.getVImg(),
                    (ImageView) holder.itemView.findViewById(R.id.iv_vod_movie_poster));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(movie);
                }
            });
        }

        @Override
        public int getItemCount() {
            return movies.size();
        }
    };

    private final VodListContract.CategoryView categoryView = new VodListContract.CategoryView() {
        @Override
        public void onCategoriesLoaded(List<VodBean> list) {
            showTabs(list);
        }

        @Override
        public void onNetworkError() {
            showFailed(true);
        }

        @Override
        public void onLoadFailed(String msg) {
            showFailed(false);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_vod_program;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        catgId = getIntent().getStringExtra("catgId");
        subcatgId = getIntent().getStringExtra("subcatgId");
        secondCatgIndex = getIntent().getIntExtra("secondCatgIndex", -1);
        firstNav = getIntent().getStringExtra("first_nav");
        secNav = getIntent().getStringExtra("sec_nav");
        if (getIntent().getStringExtra("catgName") != null) {
            setToolbarTitle(getIntent().getStringExtra("catgName"));
        }
        RecyclerView tabList = findViewById(R.id.rv_vod_sub_catg);
        tabList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tabList.setAdapter(tabAdapter);
        movieList = findViewById(R.id.rv_vod_movie);
        movieList.setLayoutManager(new GridLayoutManager(this, 3));
        movieList.setAdapter(movieAdapter);
        movieList.setLoadingListener(new VpRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadPage(1);
            }

            @Override
            public void onLoadMore() {
                loadPage(page + 1);
            }
        });
        loadResultView = findViewById(R.id.vod_program_load_view);
        loadResultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadResultView.state != 3) {
                    return;
                }
                loadResultView.setState(0);
                if (tabs.isEmpty()) {
                    categoryPresenter.loadCategories();
                } else {
                    loadPage(1);
                }
            }
        });
        categoryPresenter = new CategoryPresenter(categoryView);
        vodListPresenter = new VodListPresenter(this);
        categoryPresenter.loadCategories();
    }

    private void showTabs(List<VodBean> categories) {
        VodBean category = null;
        for (VodBean each : categories == null ? new ArrayList<VodBean>() : categories) {
            if (each.getCatgId().equals(catgId)) {
                category = each;
            }
        }
        if (category == null) {
            loadResultView.setState(2);
            return;
        }
        if (getIntent().getStringExtra("catgName") == null) {
            setToolbarTitle(category.getCatgName());
        }
        tabs.add(category);
        if (category.getSubCatgs() != null) {
            tabs.addAll(category.getSubCatgs());
        }
        int first = secondCatgIndex >= 0 && secondCatgIndex + 1 < tabs.size() ? secondCatgIndex + 1 : 0;
        for (int i = 1; i < tabs.size(); i++) {
            if (tabs.get(i).getCatgId().equals(subcatgId)) {
                first = i;
            }
        }
        pick(first);
    }

    private void pick(int index) {
        picked = index;
        tabAdapter.notifyDataSetChanged();
        movies.clear();
        movieAdapter.notifyDataSetChanged();
        loadResultView.setState(0);
        loadPage(1);
    }

    private void loadPage(int pageNo) {
        page = pageNo;
        vodListPresenter.loadMovies(tabs.get(picked).getCatgId(), pageNo);
    }

    private void play(VodPsBean.ProgramSetBean movie) {
        PlayData playData = new PlayData();
        playData.setVideoType("vod");
        playData.setProgramSetId(movie.getId());
        Bundle bundle = new Bundle();
        bundle.putSerializable("PlayData", playData);
        PlayDetailActivity.start(this, bundle, firstNav, secNav, movie.getName());
    }

    private void showFailed(boolean network) {
        movieList.setComplete();
        if (page > 1) {
            page--;
            return;
        }
        loadResultView.setState(3);
        if (network) {
            loadResultView.setTvLoadResult(R.string.vod_network_error);
        }
    }

    @Override
    public void onMoviesLoaded(VodPsBean result) {
        if (page == 1) {
            movies.clear();
        }
        if (result.getProgramSets() != null) {
            movies.addAll(result.getProgramSets());
        }
        movieAdapter.notifyDataSetChanged();
        movieList.setComplete();
        movieList.setPage(page, result.getPageCount());
        loadResultView.setState(movies.isEmpty() ? 2 : 4);
    }

    @Override
    public void onNetworkError() {
        showFailed(true);
    }

    @Override
    public void onLoadFailed(String msg) {
        showFailed(false);
    }
}
