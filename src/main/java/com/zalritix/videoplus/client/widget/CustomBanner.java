package com.zalritix.videoplus.client.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A looping image banner after the youth banner 1.x: a ViewPager of count + 2 pages, page 0
 * repeating the last image and page count + 1 the first, so the images are pages 1 to count. The
 * owner sets the public fields, calls setImageList, attaches pagerAdapter to viewPager and starts
 * the play. Styles: 1 dots, 2 number, 3 number with title, 4 dots with title, 5 dots inside the
 * title bar. A tap reports the image's position counted from 1.
 */
public class CustomBanner extends FrameLayout implements ViewPager.OnPageChangeListener {

    public interface OnBannerItemClickListener {
        /** position: the tapped image, 1 for the first. */
        void onBannerClick(int position);
    }

    public int bannerStyle = 1;
    public List<String> titles = new ArrayList<>();
    public List<String> subTitles = new ArrayList<>();
    public ImageLoader imageLoader;
    public List<String> imageUrls = new ArrayList<>();
    public int count;
    /** Milliseconds each image shows while playing. */
    public int delayTime = 2000;
    /** Gravity of the dots below the images, -1 for the default. */
    public int indicatorGravity = -1;
    public boolean scrollable = true;
    public boolean autoPlay = true;
    /** The pager's page, 1 to count for the images. */
    public int currentItem;
    public LinearLayout indicatorLayout;
    public TextView numIndicator;
    public TextView numIndicatorWithTitle;
    public LinearLayout indicatorInside;
    public BannerViewPager viewPager;
    public BannerPagerAdapter pagerAdapter;
    public OnBannerItemClickListener onBannerItemClickListener;

    private final List<ImageView> imageViews = new ArrayList<>();
    private final List<ImageView> dots = new ArrayList<>();
    private final LinearLayout titleView;
    private final TextView bannerTitle;
    private final TextView bannerSubTitle;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int lastPosition = 1;

    /** Shows the next image; from the last it jumps back to page 1 and goes on at once. */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (count > 1 && autoPlay) {
                currentItem = currentItem % (count + 1) + 1;
                if (currentItem == 1) {
                    viewPager.setCurrentItem(currentItem, false);
                    handler.post(task);
                } else {
                    viewPager.setCurrentItem(currentItem);
                    handler.postDelayed(task, delayTime);
                }
            }
        }
    };

    public CustomBanner(Context context) {
        this(context, null);
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(8);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setGravity(Gravity.CENTER);
        indicatorLayout.setPadding(padding, padding, padding, padding);
        indicatorLayout.setVisibility(GONE);
        addView(indicatorLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        numIndicator = new TextView(context);
        numIndicator.setTextColor(Color.WHITE);
        numIndicator.setPadding(padding, padding, padding, padding);
        numIndicator.setVisibility(GONE);
        addView(numIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));

        titleView = new LinearLayout(context);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setBackgroundColor(0x66000000);
        titleView.setPadding(padding, padding / 2, padding, padding / 2);
        titleView.setVisibility(GONE);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        bannerTitle = new TextView(context);
        bannerTitle.setTextColor(Color.WHITE);
        bannerTitle.setSingleLine();
        texts.addView(bannerTitle);
        bannerSubTitle = new TextView(context);
        bannerSubTitle.setTextColor(Color.LTGRAY);
        bannerSubTitle.setSingleLine();
        texts.addView(bannerSubTitle);
        titleView.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        numIndicatorWithTitle = new TextView(context);
        numIndicatorWithTitle.setTextColor(Color.WHITE);
        numIndicatorWithTitle.setVisibility(GONE);
        titleView.addView(numIndicatorWithTitle);
        indicatorInside = new LinearLayout(context);
        indicatorInside.setGravity(Gravity.CENTER_VERTICAL);
        indicatorInside.setVisibility(GONE);
        titleView.addView(indicatorInside);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Shows the title bar with the first image's title, when there are titles. */
    public void setTitleStyleUI() {
        if (titles != null && titles.size() > 0) {
            showTitle(0);
            titleView.setVisibility(VISIBLE);
        }
    }

    /**
     * Makes the count + 2 pages from the urls, each shown through imageLoader, and the dots of the
     * style, the first one lit.
     */
    public void setImageList(List<String> urls) {
        imageViews.clear();
        dots.clear();
        indicatorLayout.removeAllViews();
        indicatorInside.removeAllViews();
        lastPosition = 1;
        viewPager.setScrollable(scrollable);
        if (urls == null || urls.isEmpty()) {
            return;
        }
        for (int i = 0; i <= count + 1; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String url;
            if (i == 0) {
                url = urls.get(count - 1);
            } else if (i == count + 1) {
                url = urls.get(0);
            } else {
                url = urls.get(i - 1);
            }
            imageViews.add(imageView);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), url, imageView);
            }
        }
        LinearLayout dotParent = bannerStyle == 5 ? indicatorInside : bannerStyle == 1 || bannerStyle == 4 ? indicatorLayout : null;
        for (int i = 0; dotParent != null && i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageDrawable(dotDrawable(i == 0));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            dotParent.addView(dot, params);
            dots.add(dot);
        }
        numIndicator.setText("1/" + count);
        numIndicatorWithTitle.setText("1/" + count);
    }

    public void startAutoPlay() {
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    /** The image index, from 0, that a pager page shows. */
    private int toRealPosition(int page) {
        return count == 0 ? 0 : (page - 1 + count) % count;
    }

    private void showTitle(int index) {
        if (titles != null && index < titles.size()) {
            bannerTitle.setText(titles.get(index));
        }
        if (subTitles != null && index < subTitles.size()) {
            bannerSubTitle.setText(subTitles.get(index));
        }
    }

    private GradientDrawable dotDrawable(boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(selected ? Color.WHITE : 0x88FFFFFF);
        return drawable;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentItem = position;
        if (!dots.isEmpty()) {
            dots.get(toRealPosition(lastPosition)).setImageDrawable(dotDrawable(false));
            dots.get(toRealPosition(position)).setImageDrawable(dotDrawable(true));
        }
        lastPosition = position;
        int real = toRealPosition(position);
        numIndicator.setText((real + 1) + "/" + count);
        numIndicatorWithTitle.setText((real + 1) + "/" + count);
        showTitle(real);
    }

    /** At rest or when a drag starts on a repeated end page, moves to the page it repeats. */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_DRAGGING) {
            if (currentItem == 0) {
                viewPager.setCurrentItem(count, false);
            } else if (currentItem == count + 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    /** The pages are the image views made by setImageList. */
    public class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView view = imageViews.get(position);
            container.addView(view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onBannerClick(toRealPosition(position) + 1);
                    }
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** A ViewPager that follows the finger only while scrollable. */
    public static class BannerViewPager extends ViewPager {
        private boolean scrollable = true;

        public BannerViewPager(Context context) {
            super(context);
        }

        public void setScrollable(boolean scrollable) {
            this.scrollable = scrollable;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return scrollable && super.onTouchEvent(ev);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return scrollable && super.onInterceptTouchEvent(ev);
        }
    }
}
