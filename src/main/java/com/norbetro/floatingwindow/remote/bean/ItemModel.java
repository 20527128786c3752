/*
 * Generic holder of one value of type T, with a getter and setter.
 */
package com.norbetro.floatingwindow.remote.bean;

public class ItemModel<T> {
    private T Item;

    public T getItem() {
        return Item;
    }

    public void setItem(T item) {
        Item = item;
    }
}
