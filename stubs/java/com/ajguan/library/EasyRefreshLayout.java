/* Stand-in for the EasyRefreshLayout library (not served): only what this app calls. */
package com.ajguan.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts one list (a RecyclerView). A pull past the threshold calls EasyEvent.onRefreshing();
 * refreshComplete() hides the spinner. With LoadModel.COMMON_MODEL, scrolling the list to its
 * end calls EasyEvent.onLoadMore(), once.
 */
public class EasyRefreshLayout extends SwipeRefreshLayout {

    public interface EasyEvent {
        void onRefreshing();

        void onLoadMore();
    }

    private final List<EasyEvent> events = new ArrayList<>();
    private LoadModel loadModel = LoadModel.COMMON_MODEL;
    private boolean loadingMore;
    private RecyclerView listenedList;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (loadModel != LoadModel.COMMON_MODEL || loadingMore || isRefreshing()) {
                return;
            }
            boolean moved = dx != 0 || dy != 0;
            boolean atEnd = !recyclerView.canScrollVertically(1) && !recyclerView.canScrollHorizontally(1);
            if (moved && atEnd) {
                loadingMore = true;
                for (EasyEvent event : new ArrayList<>(events)) {
                    event.onLoadMore();
                }
            }
        }
    };

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // A pull ends in onStopNestedScroll (the list scrolled) or onTouchEvent; the refresh starts as soon
    // as the release passes the threshold, not when the spinner's view animation ends.
    @Override
    public void onStopNestedScroll(View target) {
        boolean was = isRefreshing();
        super.onStopNestedScroll(target);
        refreshStarted(was);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean was = isRefreshing();
        boolean handled = super.onTouchEvent(ev);
        refreshStarted(was);
        return handled;
    }

    private void refreshStarted(boolean was) {
        if (!was && isRefreshing()) {
            for (EasyEvent event : new ArrayList<>(events)) {
                event.onRefreshing();
            }
        }
    }

    public void addEasyEvent(EasyEvent event) {
        events.add(event);
    }

    public void setLoadMoreModel(LoadModel model) {
        loadModel = model;
        attachList();
    }

    public void setEnablePullToRefresh(boolean enable) {
        setEnabled(enable);
    }

    public void refreshComplete() {
        setRefreshing(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachList();
    }

    private void attachList() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView && child != listenedList) {
                listenedList = (RecyclerView) child;
                listenedList.addOnScrollListener(scrollListener);
            }
        }
    }
}
