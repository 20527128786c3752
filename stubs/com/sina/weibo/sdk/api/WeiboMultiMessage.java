// Stand-in for the Weibo SDK's WeiboMultiMessage (share service, not rebuilt): a message to share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public BaseMediaObject mediaObject;
    public TextObject textObject;
}
