package com.pelvobex.paper.afsdk.listener;

import com.pelvobex.paper.afsdk.bean.LoginInfo;

/**
 * Login callbacks: success as a parsed LoginInfo or as raw JSON, else an error text.
 */
public interface OnLoginListener {

    void loadSuccess(LoginInfo info);

    void loadSuccess(String json);

    void loadError(String error);
}
