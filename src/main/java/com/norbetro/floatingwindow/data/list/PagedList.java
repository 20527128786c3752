/*
 * Accumulates paged results from a PageLoader into a de-duplicated list. load posts a shared
 * LoadTask to one background HandlerThread that every instance uses. The task calls the loader,
 * which reports back through onDataLoaded, and finishLoad then posts the LoadedListener call to
 * the main thread. The loading flag set in load is cleared only in that main-thread post, so a
 * further load is ignored until the listener has run. pageIndex advances by one after each
 * non-empty page, and newItems holds only the items added by the latest load.
 */
package com.norbetro.floatingwindow.data.list;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class PagedList<DATA> {

    private List<DATA> allItems = new ArrayList<>();
    private List<DATA> newItems = new ArrayList<>();
    private int pageSize = 20; // 默认一页加载20条
    private int pageIndex = 0;
    private int startPage = 0;

    private List<DATA> lastPage;
    private LoadedListener<DATA> loadedListener;
    private ResetListener resetListener;
    private StateListener stateListener;
    private DataListener<DATA> dataListener;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * One task per list, reused for each load; withPage overwrites its page, and the loading guard
     * keeps a second post from being made while one is pending.
     */
    private LoadTask loadTask = new LoadTask();

    protected boolean loading;
    private boolean hasMore;
    private boolean refreshing;
    private PageLoader dataLoader;

    public PagedList(PageLoader<DATA> dataLoader) {
        this.dataLoader = dataLoader;
    }

    public List<DATA> getNewItems() {
        return newItems;
    }

    public PagedList<DATA> setStartPage(int startPage) {
        this.startPage = startPage;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setLoadedListener(LoadedListener<DATA> loadedListener) {
        this.loadedListener = loadedListener;
    }

    public List<DATA> getLastPage() {
        return lastPage;
    }

    public synchronized void load(boolean reset) {
        if (loading) {
            return;
        }
        loading = true;
        hasMore = false;
        newItems = new ArrayList<>();
        refreshing = reset;

        // A reset restarts from startPage; otherwise the next unread page is requested, e.g. after
        // two non-empty pages from startPage 0, pageIndex is 2.
        int pageToLoad = pageIndex;
        if(reset){
            pageToLoad = startPage;
        }
        loaderHandler.post(loadTask.withPage(pageToLoad));
    }

    public void finishLoad(final boolean hasMore) {
        this.hasMore = hasMore;
        if (!hasMore) {
            // Only a non-empty page moves pageIndex on; after an empty one, the next non-reset
            // load asks for the same page again.
            pageIndex++;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadedListener != null) {
                    loadedListener.onLoaded(PagedList.this, refreshing);
                }
                // Cleared on the main thread after the listener runs, so a load() called from
                // inside onLoaded is still dropped by the guard.
                loading = false;
            }
        });
    }


    public void onDataLoaded(List<DATA> items) {
        if (items == null || items.isEmpty()) {
            // An empty or null page does not clear allItems even when refreshing, and it reports
            // hasMore as true.
            if (getLastPage() != null && !getLastPage().isEmpty()) {
                allItems.addAll(getLastPage());
                newItems.addAll(getLastPage());
            }
            finishLoad(true);
        } else {
            // A refresh drops earlier items only once non-empty data arrives, so the old list
            // survives an empty reload.
            if (refreshing) {
                allItems.clear();
                pageIndex = startPage;
                if (resetListener != null) {
                    resetListener.onReset();
                }
            }
            // The listener sees the raw page, before duplicates are removed.
            if (dataListener != null) {
                dataListener.onNewData(items);
            }

            newItems = new ArrayList<>();
            for (DATA item : items) {
                // Duplicates are judged with equals against everything loaded so far, a linear
                // scan per item; e.g. a page of 20 in which 5 already appear yields 15 new items.
                if (!allItems.contains(item)) {
                    newItems.add(item);
                    allItems.add(item);
                }
            }
            finishLoad(false);
        }
    }

    public void setDataListener(DataListener<DATA> dataListener) {
        this.dataListener = dataListener;
    }

    public interface ResetListener {
        void onReset();
    }

    public interface DataListener<DATA> {
        void onNewData(List<DATA> items);
    }

    public interface LoadedListener<DATA> {
        void onLoaded(PagedList<DATA> dataList, boolean isReset);
    }

    private static final HandlerThread loaderThread = new HandlerThread("com.yd.network.thread");

    static {
        loaderThread.start();
    }

    /**
     * Must follow the static block: getLooper returns null until the thread has started, so
     * creating this Handler earlier would fail.
     */
    private static final Handler loaderHandler = new Handler(loaderThread.getLooper());

    private class LoadTask implements Runnable {
        private int page;

        public Runnable withPage(int page) {
            this.page = page;
            return this;
        }

        @Override
        public void run() {
            if (stateListener != null) {
                stateListener.onLoadStart();
            }
            dataLoader.loadPage(PagedList.this, page, getPageSize());
            if (stateListener != null) {
                stateListener.onLoadEnd();
            }
        }
    }

    public interface StateListener {
        void onLoadStart();

        void onLoadEnd();
    }
}
