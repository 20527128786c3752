// Stand-in for the Weibo SDK's TextObject (share service, not rebuilt): the text of a message.
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
