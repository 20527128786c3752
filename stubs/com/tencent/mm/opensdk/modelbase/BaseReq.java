// Stand-in for the WeChat OpenSDK's BaseReq (share service, not rebuilt): a request to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
