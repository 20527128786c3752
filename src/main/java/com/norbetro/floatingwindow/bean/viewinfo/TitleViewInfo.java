/*
 * Holds only the text of a title row, null until setName is called.
 */
package com.norbetro.floatingwindow.bean.viewinfo;

/**
 * View model of a title row. Created by reflection, so it keeps a public no-arg constructor.
 */
public class TitleViewInfo {
    private String name;

    public TitleViewInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
