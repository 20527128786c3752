package com.pelvobex.paper.afsdk.listener;

/**
 * Send callbacks: success with or without a result string, or an error text.
 */
public interface OnSendListener {

    void onSendSuccess();

    void onSendSuccess(String result);

    void onSendError(String error);
}
