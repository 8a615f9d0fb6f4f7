package com.zalritix.videoplus.client.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView that asks its listener to refresh when pulled down past its top, and to load
 * more when scrolled to its end. Each request is made once until the screen reports it complete
 * (refreshComplete, loadMoreComplete, setComplete); setPage stops load-more after the last page.
 */
public class VpRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private float lastY;
    private float pullDistance;
    /** How far the list must move down, in pixels, for a pull to refresh. */
    private final float pullThreshold;

    public VpRecyclerView(Context context) {
        this(context, null);
    }

    public VpRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VpRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pullThreshold = 48 * context.getResources().getDisplayMetrics().density;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadingMore = false;
        }
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    /** Ends a refresh (loadType 1), a load-more (2), or, for any other type, both. */
    public void setComplete(int loadType) {
        if (loadType == 1) {
            refreshComplete();
        } else if (loadType == 2) {
            loadMoreComplete();
        } else {
            setComplete();
        }
    }

    public void setComplete() {
        refreshComplete();
        loadMoreComplete();
    }

    /** page is the page just shown, of pageCount; there is more to load while page < pageCount. */
    public void setPage(int page, int pageCount) {
        noMore = page >= pageCount;
    }

    /**
     * Follows a drag down while the list is at its top, moving the list with it at half the
     * finger's distance; released past pullThreshold, it starts a refresh.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (pullRefreshEnabled && loadingListener != null && !refreshing) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = e.getRawY();
                    pullDistance = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = e.getRawY() - lastY;
                    lastY = e.getRawY();
                    if (pullDistance > 0 || (dy > 0 && !canScrollVertically(-1))) {
                        pullDistance = Math.max(0, pullDistance + dy);
                        setTranslationY(pullDistance / 2);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    boolean pulled = pullDistance / 2 >= pullThreshold;
                    pullDistance = 0;
                    setTranslationY(0);
                    if (pulled) {
                        refreshing = true;
                        loadingListener.onRefresh();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(e);
    }

    /** When a scroll stops at the end of a non-empty list, asks for the next page. */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadingListener != null && loadingMoreEnabled && !loadingMore
                && !refreshing && !noMore && getAdapter() != null && getAdapter().getItemCount() > 0
                && !canScrollVertically(1)) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }
}
