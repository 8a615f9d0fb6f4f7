/*
 * Groups the RecyclerView holder types for home page rows: a banner, a category header, a list
 * grid, a third grid and an ad image. Each holder's constructor calls ButterKnife.bind, which
 * fills the @BindView fields through the matching _ViewBinding class, so the row view passed in
 * must contain every bound id. Every holder binds gray_top and gray_bottom, so each of these row
 * layouts needs those two views. The holders are inner classes, so creating one needs an enclosing
 * HomeViewHolder instance, which also carries a LayoutInflater built from a Context.
 */
package com.zalritix.videoplus.client.core.view.home.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.CustomBanner;
import com.zalritix.videoplus.client.widget.NoScrollGridView;

/**
 * 首页的视图容器ViewHolder
 */
public final class HomeViewHolder {

    /**
     * Created once in the constructor from the given Context; none of the holders here reads it.
     */
    public LayoutInflater inflater;

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        public CustomBanner bannerGuideContent;
        @BindView(R.id.gray_top)
        public View grayTop;
        @BindView(R.id.gray_bottom)
        public View grayBottom;
        @BindView(R.id.ll_banner)
        public LinearLayout llBanner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            // The Unbinder returned by bind is not kept, so these fields stay set for the holder's
            // lifetime.
            ButterKnife.bind(this, itemView);
        }
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.categoryTv)
        public TextView categoryTv;
        @BindView(R.id.category_iv)
        public ImageView categoryIv;
        @BindView(R.id.category_title_tv)
        public TextView categoryTitleTv;
        @BindView(R.id.category_sub_tv)
        public TextView categorySubTv;
        @BindView(R.id.rl_more)
        public RelativeLayout rlMore;
        @BindView(R.id.gray_top)
        public View grayTop;
        @BindView(R.id.gray_bottom)
        public View grayBottom;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_grid_view)
        public NoScrollGridView listGridView;
        @BindView(R.id.rl_refresh)
        public RelativeLayout rlRefresh;
        @BindView(R.id.gray_top)
        public View grayTop;
        @BindView(R.id.gray_bottom)
        public View grayBottom;

        /**
         * Binding runs in the constructor, so the view must already be inflated when a holder is
         * made; a missing id makes construction fail.
         */
        public ListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ThirdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.third_grid_view)
        public NoScrollGridView thirdGridView;
        @BindView(R.id.gray_top)
        public View grayTop;
        @BindView(R.id.gray_bottom)
        public View grayBottom;

        public ThirdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ad_iv)
        public ImageView adIv;
        @BindView(R.id.gray_top)
        public View grayTop;
        @BindView(R.id.gray_bottom)
        public View grayBottom;

        public AdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public HomeViewHolder(Context context) {
        inflater = LayoutInflater.from(context);
    }
}
