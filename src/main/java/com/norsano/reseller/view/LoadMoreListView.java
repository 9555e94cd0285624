package com.norsano.reseller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * A ListView that calls onLoadMore once when a scroll reaches its end. It calls it again only
 * after onLoadMoreComplete. A listener set with setOnScrollListener still gets every scroll event.
 */
public class LoadMoreListView extends ListView {
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    OnLoadMoreListener onLoadMoreListener;
    OnScrollListener onScrollListener;
    ProgressBar progressLoading;
    boolean isLoading;
    int scrollState;

    public LoadMoreListView(Context context) {
        super(context);
        init();
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The footer row wraps the progress bar, so it takes no height while the bar is gone.
        LinearLayout footer = new LinearLayout(getContext());
        footer.setGravity(Gravity.CENTER);
        progressLoading = new ProgressBar(getContext());
        progressLoading.setVisibility(GONE);
        footer.addView(progressLoading);
        addFooterView(footer, null, false);

        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                scrollState = state;
                if (onScrollListener != null) onScrollListener.onScrollStateChanged(view, state);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onScrollListener != null)
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                // Only a scroll by the user (drag or fling) counts. Layout passes report idle.
                if (onLoadMoreListener != null && !isLoading && scrollState != SCROLL_STATE_IDLE
                        && totalItemCount > getFooterViewsCount()
                        && firstVisibleItem + visibleItemCount >= totalItemCount - getFooterViewsCount()) {
                    isLoading = true;
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        onScrollListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void showFooterLoading() {
        progressLoading.setVisibility(VISIBLE);
    }

    /**
     * Hides the footer and lets the next scroll to the end call onLoadMore again.
     */
    public void onLoadMoreComplete() {
        isLoading = false;
        progressLoading.setVisibility(GONE);
    }
}
