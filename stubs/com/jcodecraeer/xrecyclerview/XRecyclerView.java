// Stand-in for the XRecyclerView library: a RecyclerView where a pull down at the top starts a
// refresh and a scroll to the end starts a load-more, each reported once to the LoadingListener
// until refreshComplete or loadMoreComplete ends it.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pulls and scrolls are reported to the LoadingListener, but this stub draws no refresh header or
 * load-more footer, unlike XRecyclerView, which shows them until refreshComplete or
 * loadMoreComplete is called.
 */
public class XRecyclerView extends RecyclerView {
    private static final float PULL_DISTANCE_DP = 60;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private LoadingListener loadingListener;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float pulled = (ev.getY() - downY) / getResources().getDisplayMetrics().density;
            if (pulled > PULL_DISTANCE_DP && !canScrollVertically(-1) && pullRefreshEnabled
                    && !refreshing && loadingListener != null) {
                refreshing = true;
                loadingListener.onRefresh();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && !canScrollVertically(1) && loadingMoreEnabled && !loadingMore
                && !refreshing && loadingListener != null) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
