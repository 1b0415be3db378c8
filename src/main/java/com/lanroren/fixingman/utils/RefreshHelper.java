/*
 * Drives paged loading into a BaseQuickAdapter-backed RecyclerView: the caller supplies a Runnable
 * that fetches a page and passes results back through setData. The first result after start or
 * clear replaces the list at once, and later pages are appended two seconds later. A page of
 * exactly 15 items advances pageIndex and keeps load-more open, while a shorter page ends it. When
 * there is nothing to show, an optional EmptyCoverView takes the RecyclerView's place in its
 * parent until setData puts the RecyclerView back.
 */
package com.lanroren.fixingman.utils;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanroren.fixingman.view.EmptyCoverView;

import java.util.ArrayList;
import java.util.List;

public class RefreshHelper<T> {

    private static final String TAG = "RefreshHelper";

    /**
     * 1-based page number; getPageIndex returns it as text, for example "2" after a first page of
     * 15 items.
     */
    protected int pageIndex = 1;

    BaseQuickAdapter mAdapter;
    RecyclerView mRecyclerView;

    SwipeRefreshLayout mSwipeRefreshLayout;
    EmptyCoverView emptyCoverView;
    List<T> mData = new ArrayList<>();

    ViewGroup parent;

    int beforeCount = 0, afterCount = 0;

    private Runnable getData;
    private boolean isFirst;
    private Handler mHandler = new Handler();

    public static RefreshHelper newInstance(BaseQuickAdapter adapter, RecyclerView recyclerView) {
        RefreshHelper refreshHelper = new RefreshHelper(adapter, recyclerView);
        return refreshHelper;
    }

    private RefreshHelper(BaseQuickAdapter adapter, RecyclerView recyclerView) {
        mAdapter = adapter;
        mRecyclerView = recyclerView;
        // The parent is captured once here, so the RecyclerView must already be attached to a
        // ViewGroup when newInstance is called; setEmpty and setData later swap children inside
        // this parent.
        parent = (ViewGroup) mRecyclerView.getParent();
        isFirst = true;
    }

    public void openLoadMore() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Log.d(TAG, "onLoadMoreRequested: 触发上划加载");
                // Reruns the stored fetch Runnable; by this point setData has already advanced
                // pageIndex after a full page.
                if (getData != null) {
                    getData.run();
                }
            }
        }, mRecyclerView);
    }

    public String getPageIndex() {
        return "" + pageIndex;
    }

    public RefreshHelper setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public List<T> getmData() {
        return mData;
    }

    public void setmSwipeRefreshLayout(SwipeRefreshLayout mSwipeRefreshLayout) {
        this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    }

    public void setData(final List<T> data) {
        if ((mAdapter == null | mRecyclerView == null)) {
            Log.i(TAG, " adapter is null or mRecyclerView is null ");
            return;
        }
        if (mRecyclerView.getParent() == null) {
            parent.removeAllViews();
            parent.addView(mRecyclerView);
        }
        if (data == null) {
            // A null result clears the list and shows the empty cover only on page 1; on any page
            // it ends load-more without changing pageIndex.
            if (pageIndex == 1) {
                mAdapter.setNewData(null);
                if (emptyCoverView != null) {
                    setEmpty();
                }
            }
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreEnd();
            return;
        }
        if (data.size() == 0 && pageIndex == 1) {
            mAdapter.setNewData(null);
            if (emptyCoverView != null) {
                setEmpty();
            }
        }
        // isFirst is true after construction and after clear, so the first result replaces mData
        // and hands that list to the adapter, which then shares it for later appends.
        if (isFirst) {
            mData.clear();
            mData.addAll(data);
            mAdapter.setNewData(mData);
            if (mData.size() > 0)
                mRecyclerView.scrollToPosition(0);
            isFirst = false;
            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 1500);
            }
            // 一页满 15 条时认为还有下一页
            if (data.size() == 15) {
                pageIndex += 1;
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        } else {
            // With 15 items, pageIndex goes from 2 to 3 and load-more stays open; with 7 items it
            // stays 2 and load-more ends.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mData.addAll(data);
                    mAdapter.notifyDataSetChanged();
                    if (data.size() == 15) {
                        pageIndex += 1;
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }
            }, 2000);

        }
    }


    public void setEmpty() {
        if (emptyCoverView == null) {
            return;
        }
        if (mData == null || mData.size() == 0) {
            parent.removeAllViews();
            parent.addView(emptyCoverView);
        }
    }

    public RefreshHelper start(Runnable r) {
        if (mAdapter != null) {
            // Empties what the adapter shows but leaves pageIndex, isFirst and mData untouched;
            // clear or reLoad resets those.
            mAdapter.setNewData(null);
        }
        getData = r;
        if (getData != null) {
            getData.run();
        }

        return this;
    }

    public RefreshHelper start(Runnable r, boolean autoLoad) {
        getData = r;
        if (autoLoad) {
            getData.run();
        }
        return this;
    }

    public void reLoad() {
        clear();
        getData.run();
    }

    public void clear() {
        beforeCount = 0;
        afterCount = 0;
        isFirst = true;
        pageIndex = 1;
        // A fresh list replaces the old one, which the adapter keeps until the next first page
        // calls setNewData; removing the pending callbacks stops a delayed append from landing
        // after the reset.
        mData = new ArrayList<>();
        mHandler.removeCallbacksAndMessages(null);
    }

    public void destory() {
        // Drops the pending append and spinner-stop callbacks so they don't run once the screen is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setEmptyCoverView(EmptyCoverView emptyCoverView) {
        emptyCoverView.setGravity(Gravity.CENTER_HORIZONTAL);
        this.emptyCoverView = emptyCoverView;
    }
}
