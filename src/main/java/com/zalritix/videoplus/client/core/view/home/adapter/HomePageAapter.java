/*
 * Turns a list of home-page sections into RecyclerView rows, each section drawn as a banner
 * carousel, a grid, a category card, a batched item list or an image card, chosen from the
 * section's type string. Callers fill the public detailDatas list, and getItemViewType,
 * onCreateViewHolder and onBindViewHolder then read it by position, so notify the adapter after
 * changing it. Holders are inner classes of one shared HomeViewHolder, whose inflater builds every
 * row layout. Taps on items send inner actions to PlayDetailActivity with a vod PlayData, send
 * outter actions to WebViewActivity, flush statistics, and record an analytics event.
 */
package com.zalritix.videoplus.client.core.view.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalritix.videoplus.client.analytics.Analytics;
import com.zalritix.videoplus.client.analytics.EventKeys;
import com.zalritix.videoplus.client.core.bean.home.HomeBean;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.view.home.ui.HomeViewHolder;
import com.zalritix.videoplus.client.core.view.load.WebViewActivity;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.core.view.vod.ui.VodProgramActivity;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.statistics.StatisticsUtils;
import com.zalritix.videoplus.client.utils.GlideImageLoader;
import com.zalritix.videoplus.client.utils.ImageLoader2;
import com.zalritix.videoplus.client.widget.CustomBanner;
import com.zalritix.videoplus.client.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * A single RecyclerView adapter whose five view types (0 to 4) map to banner, third, category,
 * list and ad sections, with 0 also used as the fallback.
 */
public class HomePageAapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Outer instance for every inner holder class, created once per adapter from the context; all
     * rows inflate through its inflater.
     */
    private HomeViewHolder homeViewHolder;
    /**
     * Used for the screen width at construction and as the launcher for the web view and category
     * activities.
     */
    private Activity activity;
    /**
     * Section data, one row per entry; public and filled by the caller, never cleared or replaced
     * here.
     */
    public List<HomeBean.DetailDatasBean> detailDatas;
    /**
     * Banner of the banner row bound most recently, overwritten on each bind of a banner row.
     */
    public CustomBanner currentBanner;
    /**
     * Navigation label passed to the play detail screen, the list grid adapter and the category
     * activity.
     */
    private String firstNav;
    private int screenWidth = 0;
    /**
     * Pixel height applied to every ad image, fixed at construction from the screen width.
     */
    private int adHeight;

    /**
     * 首页adapter
     */
    public HomePageAapter(Activity activity, Context context, String firstNav) {
        this.firstNav = firstNav;
        this.context = context;
        homeViewHolder = new HomeViewHolder(context);
        this.activity = activity;
        detailDatas = new ArrayList<HomeBean.DetailDatasBean>();
        // The screen width is read once here, so a later rotation or resize does not change
        // adHeight.
        DisplayMetrics dm = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // The ad height scales with the width, e.g. a 1080-pixel wide screen gives (int)(0.2666… ×
        // 1080) = 288 pixels.
        adHeight = (int) (0.26666666666666666 * screenWidth);
    }

    @Override
    public int getItemViewType(int position) {
        int itemType;
        // An empty list or an out-of-range position falls back to type 0, so a stray lookup still
        // gets the banner layout instead of an exception.
        if (detailDatas.size() == 0) {
            itemType = 0;
        } else {
            if (position < 0 || position >= detailDatas.size()) {
                itemType = 0;
            } else {
                // A switch on a String throws NullPointerException when getType() returns null;
                // any unknown type string gets type 0 like a banner.
                switch (detailDatas.get(position).getType()) {
                    case "banner":
                        itemType = 0;
                        break;
                    case "third":
                        itemType = 1;
                        break;
                    case "category":
                        itemType = 2;
                        break;
                    case "list":
                        itemType = 3;
                        break;
                    case "ad":
                        itemType = 4;
                        break;
                    default:
                        itemType = 0;
                        break;
                }
            }
        }
        return itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutType) {
        RecyclerView.ViewHolder holder;
        // The layoutType values must match the numbers returned by getItemViewType; an unknown
        // value gets a banner holder.
        switch (layoutType) {
            case 0:
                // The holders are built as inner instances of the shared homeViewHolder, and each
                // inflates its layout without attaching it to the parent, as RecyclerView
                // requires.
                holder = homeViewHolder.new BannerViewHolder(homeViewHolder.inflater.inflate(R.layout.fragment_home_banner, parent, false));
                break;
            case 1:
                holder = homeViewHolder.new ThirdViewHolder(homeViewHolder.inflater.inflate(R.layout.fragment_home_third, parent, false));
                break;
            case 2:
                holder = homeViewHolder.new CategoryViewHolder(homeViewHolder.inflater.inflate(R.layout.fragment_home_category, parent, false));
                break;
            case 3:
                holder = homeViewHolder.new ListViewHolder(homeViewHolder.inflater.inflate(R.layout.fragment_home_list, parent, false));
                break;
            case 4:
                holder = homeViewHolder.new AdViewHolder(homeViewHolder.inflater.inflate(R.layout.fragment_home_ad, parent, false));
                break;
            default:
                holder = homeViewHolder.new BannerViewHolder(homeViewHolder.inflater.inflate(R.layout.fragment_home_banner, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // No range check here; the position comes from RecyclerView and must lie below
        // getItemCount, which is the size of detailDatas.
        final HomeBean.DetailDatasBean basebean = detailDatas.get(position);
        if (holder instanceof HomeViewHolder.BannerViewHolder) {
            // Every section kind repeats this separator rule: "none" hides both gray bars, "top"
            // or "bottom" shows only that bar, and any other value shows both. A null separate
            // value throws NullPointerException.
            if (basebean.getSeparate().equals("none")) {
                ((HomeViewHolder.BannerViewHolder) holder).grayTop.setVisibility(View.GONE);
                ((HomeViewHolder.BannerViewHolder) holder).grayBottom.setVisibility(View.GONE);
            } else {
                if (basebean.getSeparate().equals("top")) {
                    ((HomeViewHolder.BannerViewHolder) holder).grayTop.setVisibility(View.VISIBLE);
                    ((HomeViewHolder.BannerViewHolder) holder).grayBottom.setVisibility(View.GONE);
                } else {
                    if (basebean.getSeparate().equals("bottom")) {
                        ((HomeViewHolder.BannerViewHolder) holder).grayTop.setVisibility(View.GONE);
                        ((HomeViewHolder.BannerViewHolder) holder).grayBottom.setVisibility(View.VISIBLE);
                    } else {
                        ((HomeViewHolder.BannerViewHolder) holder).grayTop.setVisibility(View.VISIBLE);
                        ((HomeViewHolder.BannerViewHolder) holder).grayBottom.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The titles, subtitles and image URLs below are collected in the same order, so index
            // i of each list describes the same slide.
            final List<HomeBean.DetailDatasBean.ContentsBean> contentsInfoBeanList = basebean.getContents();
            // 头部banner
            List<String> imagesUrl = new ArrayList<String>();
            List<String> titles = new ArrayList<String>();
            List<String> subTitles = new ArrayList<String>();
            for (HomeBean.DetailDatasBean.ContentsBean contentsInfoBean : contentsInfoBeanList) {
                imagesUrl.add(contentsInfoBean.getResourceUrl());
                String title = contentsInfoBean.getTitle();
                String subTitle = contentsInfoBean.getSubTitle();
                subTitles.add(subTitle);
                titles.add(title);
            }
            // Kept in a field so code outside the bind can reach the banner that was bound last.
            currentBanner = ((HomeViewHolder.BannerViewHolder) holder).bannerGuideContent;
            CustomBanner banner = ((HomeViewHolder.BannerViewHolder) holder).bannerGuideContent;
            // Style 5 selects the inner indicator branch of the switch further down; changing the
            // style changes which indicator view is shown.
            banner.bannerStyle = 5;
            banner.titles = titles;
            banner.subTitles = subTitles;
            banner.imageLoader = new GlideImageLoader();
            banner.imageUrls = imagesUrl;
            // count is the number of slides, and the indicator and scroll checks below depend on
            // it.
            banner.count = imagesUrl.size();
            banner.delayTime = 4000;
            banner.indicatorGravity = 21;
            banner.onBannerItemClickListener = new CustomBanner.OnBannerItemClickListener() {
                // The click position is one-based, so slide n maps to list index n - 1; the range
                // check runs before the list is read for navigation.
                @Override
                public void onBannerClick(int position) {
                    // 轮播页从1开始计数
                    if (position - 1 >= 0 && contentsInfoBeanList != null && position - 1 < contentsInfoBeanList.size()) {
                        contentsInfoBeanList.get(position - 1);
                        StatisticsUtils.flush();
                        // An inner action opens the play detail screen with a vod PlayData
                        // carrying the program series id; an outter action opens the web view with
                        // the action URL; any other action type only flushes statistics.
                        if ("inner".equals(contentsInfoBeanList.get(position - 1).getActionType())) {
                            String programId = contentsInfoBeanList.get(position - 1).getProgramSeriesId();
                            Bundle mBundle = new Bundle();
                            PlayData playData = new PlayData();
                            playData.setVideoType("vod");
                            playData.setProgramSetId(programId);
                            mBundle.putSerializable("PlayData", playData);
                            PlayDetailActivity.start(context, mBundle, "首页", firstNav, contentsInfoBeanList.get(position - 1).getTitle());
                        } else {
                            if ("outter".equals(contentsInfoBeanList.get(position - 1).getActionType())) {
                                String outterUrl = contentsInfoBeanList.get(position - 1).getActionUrl();
                                Intent intent_WebView = new Intent(activity, WebViewActivity.class);
                                intent_WebView.putExtra("actionUrl", outterUrl);
                                activity.startActivity(intent_WebView);
                            }
                        }
                    }
                    // The banner click event is recorded after the navigation, named with the
                    // title of the tapped slide.
                    String bannerName = contentsInfoBeanList.get(position - 1).getTitle();
                    Analytics.onEvent(context, new String[]
                            {"U_ClickBanner", "banner_name"}, bannerName);
                }
            };
            // 只有一张图时隐藏指示器
            int indicatorVisibility;
            // With one slide or none, the indicator is hidden, since there is nothing to page
            // between.
            if (banner.count > 1) {
                indicatorVisibility = View.VISIBLE;
            } else {
                indicatorVisibility = View.GONE;
            }
            // Each style shows a different indicator view, and styles 3, 4 and 5 also set up the
            // title area; with style 5 set above, only the inner indicator is used.
            switch (banner.bannerStyle) {
                case 1:
                    banner.indicatorLayout.setVisibility(indicatorVisibility);
                    break;
                case 2:
                    banner.numIndicator.setVisibility(indicatorVisibility);
                    break;
                case 3:
                    banner.numIndicatorWithTitle.setVisibility(indicatorVisibility);
                    banner.setTitleStyleUI();
                    break;
                case 4:
                    banner.indicatorLayout.setVisibility(indicatorVisibility);
                    banner.setTitleStyleUI();
                    break;
                case 5:
                    banner.indicatorInside.setVisibility(indicatorVisibility);
                    banner.setTitleStyleUI();
                    break;
                default:
                    break;
            }
            // The image list is set before the adapter is attached, so the pager sees the new
            // slides when it first asks for pages.
            banner.setImageList(banner.imageUrls);
            banner.currentItem = 1;
            // The pager adapter and page change listener are created only once per banner, so a
            // recycled holder that is bound again does not register a second listener.
            if (banner.pagerAdapter == null) {
                banner.pagerAdapter = banner.new BannerPagerAdapter();
                banner.viewPager.addOnPageChangeListener(banner);
            }
            // Setting the adapter again on each bind makes the pager rebuild its pages from the
            // new slides, and page 1 is chosen to match the one-based counting of the click
            // handler.
            banner.viewPager.setAdapter(banner.pagerAdapter);
            banner.viewPager.setFocusable(true);
            banner.viewPager.setCurrentItem(1);
            // The gravity set above is not -1, so it is applied to the indicator layout on every
            // bind.
            if (banner.indicatorGravity != -1) {
                banner.indicatorLayout.setGravity(banner.indicatorGravity);
            }
            // Swiping is allowed only when the banner permits scrolling and there is more than one
            // slide.
            if (banner.scrollable && banner.count > 1) {
                banner.viewPager.setScrollable(true);
            } else {
                banner.viewPager.setScrollable(false);
            }
            // Auto play starts only when the banner's autoPlay flag is set; this bind does not set
            // that flag itself.
            if (banner.autoPlay) {
                banner.startAutoPlay();
            }
        } else if (holder instanceof HomeViewHolder.ThirdViewHolder) {
            // The grid row shows all contents in one grid; the final list is captured by the click
            // listener below.
            final List<HomeBean.DetailDatasBean.ContentsBean> contentsInfoBeanList = basebean.getContents();
            if (basebean.getSeparate().equals("none")) {
                ((HomeViewHolder.ThirdViewHolder) holder).grayTop.setVisibility(View.GONE);
                ((HomeViewHolder.ThirdViewHolder) holder).grayBottom.setVisibility(View.GONE);
            } else {
                if (basebean.getSeparate().equals("top")) {
                    ((HomeViewHolder.ThirdViewHolder) holder).grayTop.setVisibility(View.VISIBLE);
                    ((HomeViewHolder.ThirdViewHolder) holder).grayBottom.setVisibility(View.GONE);
                } else {
                    if (basebean.getSeparate().equals("bottom")) {
                        ((HomeViewHolder.ThirdViewHolder) holder).grayTop.setVisibility(View.GONE);
                        ((HomeViewHolder.ThirdViewHolder) holder).grayBottom.setVisibility(View.VISIBLE);
                    } else {
                        ((HomeViewHolder.ThirdViewHolder) holder).grayTop.setVisibility(View.VISIBLE);
                        ((HomeViewHolder.ThirdViewHolder) holder).grayBottom.setVisibility(View.VISIBLE);
                    }
                }
            }
            NoScrollGridView gridViewThird = ((HomeViewHolder.ThirdViewHolder) holder).thirdGridView;
            // A new grid adapter is made on every bind, so a recycled holder shows only the
            // contents of its current section.
            gridViewThird.setAdapter(new ThirdGridAdapter(context, contentsInfoBeanList));
            // The grid position is zero-based, unlike the banner, so it indexes the contents list
            // directly.
            gridViewThird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position >= 0 && contentsInfoBeanList != null && position < contentsInfoBeanList.size()) {
                        contentsInfoBeanList.get(position);
                        StatisticsUtils.flush();
                        if ("inner".equals(contentsInfoBeanList.get(position).getActionType())) {
                            String programId = contentsInfoBeanList.get(position).getProgramSeriesId();
                            Bundle mBundle = new Bundle();
                            PlayData playData = new PlayData();
                            playData.setVideoType("vod");
                            playData.setProgramSetId(programId);
                            mBundle.putSerializable("PlayData", playData);
                            PlayDetailActivity.start(context, mBundle, "首页", firstNav, contentsInfoBeanList.get(position).getTitle());
                        } else {
                            if ("outter".equals(contentsInfoBeanList.get(position).getActionType())) {
                                String outterUrl = contentsInfoBeanList.get(position).getActionUrl();
                                Intent intent_WebView = new Intent(activity, WebViewActivity.class);
                                intent_WebView.putExtra("actionUrl", outterUrl);
                                activity.startActivity(intent_WebView);
                            }
                        }
                    }
                    // The grid click event is recorded after the navigation, named with the tapped
                    // item's title.
                    Analytics.onEvent(context, new String[]
                            {"U_ClickCo", "co_name"}, contentsInfoBeanList.get(position).getTitle());
                }
            });
        } else if (holder instanceof HomeViewHolder.AdViewHolder) {
            final List<HomeBean.DetailDatasBean.ContentsBean> contentsInfoBeanList = basebean.getContents();
            if (basebean.getSeparate().equals("none")) {
                ((HomeViewHolder.AdViewHolder) holder).grayTop.setVisibility(View.GONE);
                ((HomeViewHolder.AdViewHolder) holder).grayBottom.setVisibility(View.GONE);
            } else {
                if (basebean.getSeparate().equals("top")) {
                    ((HomeViewHolder.AdViewHolder) holder).grayTop.setVisibility(View.VISIBLE);
                    ((HomeViewHolder.AdViewHolder) holder).grayBottom.setVisibility(View.GONE);
                } else {
                    if (basebean.getSeparate().equals("bottom")) {
                        ((HomeViewHolder.AdViewHolder) holder).grayTop.setVisibility(View.GONE);
                        ((HomeViewHolder.AdViewHolder) holder).grayBottom.setVisibility(View.VISIBLE);
                    } else {
                        ((HomeViewHolder.AdViewHolder) holder).grayTop.setVisibility(View.VISIBLE);
                        ((HomeViewHolder.AdViewHolder) holder).grayBottom.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The ad image takes the height computed in the constructor, which keeps its shape
            // tied to the screen width.
            ViewGroup.LayoutParams layoutParams = ((HomeViewHolder.AdViewHolder) holder).adIv.getLayoutParams();
            layoutParams.height = adHeight;
            ((HomeViewHolder.AdViewHolder) holder).adIv.setLayoutParams(layoutParams);
            // Only the first content item is shown; with no contents the image keeps whatever it
            // last displayed.
            if (contentsInfoBeanList.size() > 0) {
                ImageLoader2.getInstance();
                contentsInfoBeanList.get(0).getResourceType();
                ImageLoader2.loadImage(context, contentsInfoBeanList.get(0).getResourceUrl(),
                        ((HomeViewHolder.AdViewHolder) holder).adIv, R.drawable.holder_banner);
            }
            ((HomeViewHolder.AdViewHolder) holder).adIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ad card has one tap target, so the position is fixed at 0 and the same
                    // inner or outter handling as the banner applies to the first item.
                    final int position = 0;
                    if (position >= 0 && contentsInfoBeanList != null && position < contentsInfoBeanList.size()) {
                        contentsInfoBeanList.get(position);
                        StatisticsUtils.flush();
                        if ("inner".equals(contentsInfoBeanList.get(position).getActionType())) {
                            String programId = contentsInfoBeanList.get(position).getProgramSeriesId();
                            Bundle mBundle = new Bundle();
                            PlayData playData = new PlayData();
                            playData.setVideoType("vod");
                            playData.setProgramSetId(programId);
                            mBundle.putSerializable("PlayData", playData);
                            PlayDetailActivity.start(context, mBundle, "首页", firstNav, contentsInfoBeanList.get(position).getTitle());
                        } else {
                            if ("outter".equals(contentsInfoBeanList.get(position).getActionType())) {
                                String outterUrl = contentsInfoBeanList.get(position).getActionUrl();
                                Intent intent_WebView = new Intent(activity, WebViewActivity.class);
                                intent_WebView.putExtra("actionUrl", outterUrl);
                                activity.startActivity(intent_WebView);
                            }
                        }
                    }
                    // The ad click event is recorded only when contents exist, named with the
                    // first item's title.
                    if (!contentsInfoBeanList.isEmpty()) {
                        Analytics.onEvent(context, new String[]
                                {"U_ClickAddPo", "addpo_name"}, contentsInfoBeanList.get(0).getTitle());
                    }
                }
            });
        } else if (holder instanceof HomeViewHolder.CategoryViewHolder) {
            final List<HomeBean.DetailDatasBean.ContentsBean> contentsInfoBeanList = basebean.getContents();
            if (basebean.getSeparate().equals("none")) {
                ((HomeViewHolder.CategoryViewHolder) holder).grayTop.setVisibility(View.GONE);
                ((HomeViewHolder.CategoryViewHolder) holder).grayBottom.setVisibility(View.GONE);
            } else {
                if (basebean.getSeparate().equals("top")) {
                    ((HomeViewHolder.CategoryViewHolder) holder).grayTop.setVisibility(View.VISIBLE);
                    ((HomeViewHolder.CategoryViewHolder) holder).grayBottom.setVisibility(View.GONE);
                } else {
                    if (basebean.getSeparate().equals("bottom")) {
                        ((HomeViewHolder.CategoryViewHolder) holder).grayTop.setVisibility(View.GONE);
                        ((HomeViewHolder.CategoryViewHolder) holder).grayBottom.setVisibility(View.VISIBLE);
                    } else {
                        ((HomeViewHolder.CategoryViewHolder) holder).grayTop.setVisibility(View.VISIBLE);
                        ((HomeViewHolder.CategoryViewHolder) holder).grayBottom.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The category card reads only the first content item for its texts and image.
            TextView categoryTv = ((HomeViewHolder.CategoryViewHolder) holder).categoryTv;
            TextView categoryTitleTv = ((HomeViewHolder.CategoryViewHolder) holder).categoryTitleTv;
            TextView categorySubTv = ((HomeViewHolder.CategoryViewHolder) holder).categorySubTv;
            ImageView categoryIv = ((HomeViewHolder.CategoryViewHolder) holder).categoryIv;
            RelativeLayout rlMore = ((HomeViewHolder.CategoryViewHolder) holder).rlMore;
            // With no contents, the texts and image are left unchanged from the previous binding
            // of this holder.
            if (contentsInfoBeanList.size() > 0) {
                categoryTv.setText(contentsInfoBeanList.get(0).getCategoryName());
                categoryTitleTv.setText(contentsInfoBeanList.get(0).getTitle());
                categorySubTv.setText(contentsInfoBeanList.get(0).getSubTitle());
                ImageLoader2.getInstance();
                contentsInfoBeanList.get(0).getResourceType();
                ImageLoader2.loadImage(context, contentsInfoBeanList.get(0).getResourceUrl(), categoryIv,
                        R.drawable.holder_banner);
            }
            // The more button opens the category program list with the parent category id and the
            // category id of the first item, plus the navigation labels.
            rlMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (contentsInfoBeanList.isEmpty()) {
                        return;
                    }
                    // The first item's parent category id goes in as catgId and its own category
                    // id as subcatgId.
                    String catgId = contentsInfoBeanList.get(0).getParentCategId();
                    String subcatgId = contentsInfoBeanList.get(0).getCategoryId();
                    Intent detailIntent = new Intent(activity, VodProgramActivity.class);
                    detailIntent.putExtra("catgId", catgId);
                    detailIntent.putExtra("subcatgId", subcatgId);
                    detailIntent.putExtra("first_nav", firstNav);
                    detailIntent.putExtra("sec_nav", "更多");
                    activity.startActivity(detailIntent);
                }
            });
            // A tap on the category image behaves like a tap on the first item: inner opens play
            // detail, outter opens the web view.
            categoryIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fixed at 0 because the card shows only the first item.
                    final int position = 0;
                    if (position >= 0 && contentsInfoBeanList != null && position < contentsInfoBeanList.size()) {
                        contentsInfoBeanList.get(position);
                        StatisticsUtils.flush();
                        if ("inner".equals(contentsInfoBeanList.get(position).getActionType())) {
                            String programId = contentsInfoBeanList.get(position).getProgramSeriesId();
                            Bundle mBundle = new Bundle();
                            PlayData playData = new PlayData();
                            playData.setVideoType("vod");
                            playData.setProgramSetId(programId);
                            mBundle.putSerializable("PlayData", playData);
                            PlayDetailActivity.start(context, mBundle, "首页", firstNav, contentsInfoBeanList.get(position).getTitle());
                        } else {
                            if ("outter".equals(contentsInfoBeanList.get(position).getActionType())) {
                                String outterUrl = contentsInfoBeanList.get(position).getActionUrl();
                                Intent intent_WebView = new Intent(activity, WebViewActivity.class);
                                intent_WebView.putExtra("actionUrl", outterUrl);
                                activity.startActivity(intent_WebView);
                            }
                        }
                    }
                    if (!contentsInfoBeanList.isEmpty()) {
                        Analytics.onEvent(context, EventKeys.CategoryClick.keys(), contentsInfoBeanList.get(0).getTitle());
                    }

                }
            });

        } else if (holder instanceof HomeViewHolder.ListViewHolder) {
            final List<HomeBean.DetailDatasBean.ContentsBean> contentsInfoBeanList = basebean.getContents();
            // The layout string is the number of items per batch. A non-numeric value throws
            // NumberFormatException. The first batch is capped at the contents size, and a negative
            // layoutMode throws IndexOutOfBoundsException.
            int layoutMode = Integer.parseInt(basebean.getLayout());
            // For example a layout of "3" with 7 contents gives firstEnd = 3, and 2 contents gives
            // firstEnd = 2.
            int firstEnd = Math.min(layoutMode, contentsInfoBeanList.size());

            if (basebean.getSeparate().equals("none")) {
                ((HomeViewHolder.ListViewHolder) holder).grayTop.setVisibility(View.GONE);
                ((HomeViewHolder.ListViewHolder) holder).grayBottom.setVisibility(View.GONE);
            } else {
                if (basebean.getSeparate().equals("top")) {
                    ((HomeViewHolder.ListViewHolder) holder).grayTop.setVisibility(View.VISIBLE);
                    ((HomeViewHolder.ListViewHolder) holder).grayBottom.setVisibility(View.GONE);
                } else {
                    if (basebean.getSeparate().equals("bottom")) {
                        ((HomeViewHolder.ListViewHolder) holder).grayTop.setVisibility(View.GONE);
                        ((HomeViewHolder.ListViewHolder) holder).grayBottom.setVisibility(View.VISIBLE);
                    } else {
                        ((HomeViewHolder.ListViewHolder) holder).grayTop.setVisibility(View.VISIBLE);
                        ((HomeViewHolder.ListViewHolder) holder).grayBottom.setVisibility(View.VISIBLE);
                    }
                }
            }

            NoScrollGridView listGridView = ((HomeViewHolder.ListViewHolder) holder).listGridView;
            RelativeLayout rlRefresh = ((HomeViewHolder.ListViewHolder) holder).rlRefresh;
            // A new grid adapter is made on every bind, so the batch state of a recycled holder
            // starts fresh from its new adapter.
            final ListGridAdapter gridAdapter = new ListGridAdapter(context, activity, firstNav);
            listGridView.setAdapter(gridAdapter);

            List<HomeBean.DetailDatasBean.ContentsBean> listTemp = contentsInfoBeanList.subList(0, firstEnd);
            new StringBuilder("listTemp.size=").append(listTemp.size());
            // originalContents receives every item of the section, and the refresh button pages
            // through it.
            gridAdapter.originalContents.clear();
            gridAdapter.originalContents.addAll(contentsInfoBeanList);
            // selectedPosition holds the batch size, which the refresh handler multiplies by the
            // batch index.
            gridAdapter.selectedPosition = layoutMode;
            // The first batch shown is items 0 to firstEnd - 1.
            gridAdapter.contents = contentsInfoBeanList.subList(0, firstEnd);
            gridAdapter.notifyDataSetChanged();
            // The refresh button is visible only when showFresh is exactly "1"; a null value
            // throws NullPointerException.
            if(basebean.getShowFresh().equals("1")){
                rlRefresh.setVisibility(View.VISIBLE);
            }else{
                rlRefresh.setVisibility(View.GONE);
            }
            /***换一批*/
            rlRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // lastPosition is the batch index; it moves up by one on each tap, and the
                    // first batch starts at item lastPosition × batch size.
                    gridAdapter.lastPosition++;
                    // It wraps to batch 0 once the start index reaches the end, e.g. with 7 items
                    // in batches of 3, index 3 gives 9 ≥ 7 and resets to 0.
                    if ((gridAdapter.lastPosition * gridAdapter.selectedPosition) >= gridAdapter.originalContents.size()) {
                        gridAdapter.lastPosition = 0;
                    }
                    // 最后一批可能不足一整批
                    int end = Math.min((gridAdapter.lastPosition + 1) * gridAdapter.selectedPosition,
                            gridAdapter.originalContents.size());
                    // For 7 items in batches of 3, index 1 shows items 3 to 5 and index 2 shows
                    // only item 6, since end is min(9, 7) = 7. The result is a view of
                    // originalContents, not a copy.
                    gridAdapter.contents = gridAdapter.originalContents.subList(gridAdapter.lastPosition * gridAdapter.selectedPosition,
                            end);
                    gridAdapter.notifyDataSetChanged();
                }
            });


        }


    }


    @Override
    public int getItemCount() {
        // One row per section entry; an empty list gives no rows, so the fallback branches in
        // getItemViewType are never reached through normal binding.
        return detailDatas.size();
    }


}
