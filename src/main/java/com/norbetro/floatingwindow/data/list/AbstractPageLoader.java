/*
 * Template for synchronous page loaders: loadPage calls the subclass's fetchPage and hands the
 * returned list, null included, straight to PagedList.onDataLoaded on the calling thread.
 */
package com.norbetro.floatingwindow.data.list;

import java.util.List;

public abstract class AbstractPageLoader<DATA> implements PageLoader<DATA> {

    @Override
    public void loadPage(PagedList<DATA> pagedList, int pageIndex, int pageSize) {
        List<DATA> pageData = fetchPage(pagedList, pageIndex, pageSize);
        pagedList.onDataLoaded(pageData);
    }

    protected abstract List<DATA> fetchPage(PagedList<DATA> pagedList, int pageIndex, int pageSize);

}
