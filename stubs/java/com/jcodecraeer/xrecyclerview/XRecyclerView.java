// Stand-in for the XRecyclerView library (not served by any registry): a RecyclerView that reports a
// pull-down at the top as onRefresh and scrolling to the last item as onLoadMore (no header/footer views).
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Downward travel, in dp, that counts as a pull to refresh. */
    private static final int PULL_THRESHOLD_DP = 24;

    private LoadingListener loadingListener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean lastItemShown;
    private float downY;
    private boolean pulling;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                boolean shown = isLastItemVisible();
                // fires once when the last item comes into view by scrolling down
                if (shown && !lastItemShown && dy > 0 && !loadingMore && loadingListener != null) {
                    loadingMore = true;
                    loadingListener.onLoadMore();
                }
                lastItemShown = shown;
            }
        });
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

    private boolean isLastItemVisible() {
        LayoutManager layoutManager = getLayoutManager();
        Adapter adapter = getAdapter();
        if (!(layoutManager instanceof LinearLayoutManager) || adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() == adapter.getItemCount() - 1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float threshold = PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density;
                if (ev.getY() - downY > threshold && !canScrollVertically(-1)) {
                    pulling = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pulling && !refreshing && loadingListener != null) {
                    refreshing = true;
                    loadingListener.onRefresh();
                }
                pulling = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
