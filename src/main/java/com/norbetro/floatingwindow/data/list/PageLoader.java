/*
 * Callback a PagedList runs on its loader thread to fetch one page.
 */
package com.norbetro.floatingwindow.data.list;

public interface PageLoader<DATA> {
    void loadPage(PagedList<DATA> pagedList, int pageIndex, int pageSize);
}
