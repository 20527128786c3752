/*
 * Callback pair for one request: a string on success, an error string on failure.
 */
package com.pelvobex.paper.afsdk.listener;

public interface NetworkRequestListener {

    void onSuccess(String response);

    void onFailed(String error);
}
