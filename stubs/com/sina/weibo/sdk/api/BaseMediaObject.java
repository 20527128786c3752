// Stand-in for the Weibo SDK's BaseMediaObject (share service, not rebuilt): the parts of a message.
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
}
