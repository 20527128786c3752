package com.pelvobex.paper.afsdk.listener;

import com.pelvobex.paper.afsdk.bean.YDUserInfo;

/**
 * Load callbacks: success as a parsed YDUserInfo or as raw JSON, else an error text.
 */
public interface OnLoadInfoListener {

    void loadSuccess(YDUserInfo info);

    void loadSuccess(String json);

    void loadError(String error);
}
