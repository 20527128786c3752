/*
 * Wraps one int adapter kind, with the constants 0, 1 and 2 naming the values callers are expected
 * to pass.
 */
package com.norbetro.core.adapter;

public class AdapterType {
    public static final int StateBarAdapter = 0;
    public static final int FullHeightAdapter = 1;
    public static final int WXThemeAdapter = 2;

    private int value;

    public AdapterType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
