package com.norbetro.floatingwindow.remote.bean;

/**
 * One answer of the content server: a status code and the data. Code 200 means ok.
 */
public class ResultModel<T> {
    /**
     * Unset, Code keeps Java's default 0, which differs from 200, so a model whose code was never
     * set reports not ok.
     */
    public static final int CODE_OK = 200;

    private int Code;
    private T Data;

    /**
     * Code can only be set, not read back, so this comparison is the only way a caller can see it.
     */
    public boolean isOk() {
        return Code == CODE_OK;
    }

    public void setCode(int code) {
        Code = code;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }
}
