/*
 * Holds one generic list, starting as an empty ArrayList so getList is never null until setList
 * stores another reference, which may be null.
 */
package com.norbetro.floatingwindow.remote.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list from the content server. The list is mutable.
 */
public class PageListModel<T> {
    private List<T> list = new ArrayList<>();

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
