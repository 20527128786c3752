/*
 * Shares content to WeChat, QQ, Qzone and Weibo through their SDKs. init creates one client per
 * service from ShareConfig and must run before any share method, because each share call uses the
 * field that init set. WeChat receives a webpage message with a JPEG thumbnail. QQ and Qzone
 * receive Bundles of title, summary, image URL and target URL, and Weibo receives a bitmap plus
 * text.
 */
package com.norbetro.floatingwindow.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class ShareHelper {
    private IWXAPI wxApi;
    private Tencent tencent;
    private WbShareHandler weiboShareHandler;
    private static int THUMBNAIL_SIZE = 150;

    /**
     * Each service is set up in its own try block catching Throwable, so a missing or failing SDK
     * leaves only its own field null; WeChat and QQ are skipped when their id is empty, while
     * Weibo is always attempted.
     */
    public void init(Activity activity){

        // 微信分享
        if (!TextUtils.isEmpty(ShareConfig.WECHAT_APP_ID)) {
            try {
                wxApi = WXAPIFactory.createWXAPI(activity, ShareConfig.WECHAT_APP_ID);
                wxApi.registerApp(ShareConfig.WECHAT_APP_ID);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // QQ分享
        if (!TextUtils.isEmpty(ShareConfig.QQ_APP_ID)) {
            try {
                tencent = Tencent.createInstance(ShareConfig.QQ_APP_ID, activity);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // 微博分享
        try {
            weiboShareHandler = new WbShareHandler(activity);
            weiboShareHandler.registerApp();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A null bitmap returns without sharing; exceptions from building or sending the message are
     * logged and swallowed.
     */
    public void shareImageToWeibo(Bitmap imageToShare, String desc) {
        if (imageToShare == null) {
            return;
        }
        try {
            WeiboMultiMessage message = new WeiboMultiMessage();
            ImageObject weiboBitmap = new ImageObject();
            weiboBitmap.setImageObject(imageToShare);
            message.mediaObject = weiboBitmap;
            TextObject weiboText = new TextObject();
            weiboText.text = desc;
            message.textObject = weiboText;

            weiboShareHandler.shareMessage(message, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private WXMediaMessage buildWebpageMessage(String title, String summary, Bitmap image, String url) {
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = title;
        msg.description = summary;

        Bitmap thumb = null;
        if (image != null) {
            // Scaled to a fixed 150 by 150 square with filtering, so a non-square image is
            // stretched; e.g. 300x150 becomes 150x150 before being compressed to JPEG at quality
            // 100.
            thumb = Bitmap.createScaledBitmap(image, THUMBNAIL_SIZE, THUMBNAIL_SIZE, true);
        }
        if (thumb != null) {
            msg.thumbData = ImageUtils.bitmap2Bytes(thumb, Bitmap.CompressFormat.JPEG, 100);
        }
        // createScaledBitmap can return the source bitmap itself when it already has the target
        // size; recycling only a distinct copy leaves the caller's bitmap usable.
        if(image != thumb){
            thumb.recycle();
        }
        return msg;
    }

    private Bundle buildQqBundle(String title, String summary, String thumbUrl, String targetUrl) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", thumbUrl);
        return params;
    }

    /**
     * Unlike the QQ bundle, Qzone takes imageUrl as a string list, here holding the single
     * thumbnail URL.
     */
    private Bundle buildQzoneBundle(String title, String summary, String thumbUrl, String targetUrl) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(thumbUrl);
        params.putStringArrayList("imageUrl", imageUrls);
        params.putString("targetUrl", targetUrl);
        return params;
    }

    /**
     * 生成事务ID，微信分享需要
     */
    public static String buildTransactionId(String type) {
        // Ties each id to the call time: type "webpage" gives "webpage" followed by the current
        // millisecond count, and a null type gives the count alone.
        return ((type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis());
    }

    private void sendToWechat(WXMediaMessage message, String type, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId(type);
        req.message = message;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    public void shareWebpage(String title, String summary, Bitmap thumbnail, String contentUrl) {
        WXMediaMessage message = buildWebpageMessage(title, summary, thumbnail, contentUrl);
        // Always targets WXSceneSession, with a transaction id prefixed by "webpage".
        sendToWechat(message, "webpage", SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToQq(String title, String summary, String thumbUrl, String targetUrl){
        Bundle params = buildQqBundle(title, summary, thumbUrl, targetUrl);
        // Launched from whichever activity ActivityUtils reports on top, not the one passed to
        // init, and with no result listener.
        tencent.shareToQQ(ActivityUtils.getTopActivity(), params, null);
    }

    public void shareToQzone(String title, String summary, String thumbUrl, String targetUrl){
        Bundle params = buildQzoneBundle(title, summary, thumbUrl, targetUrl);
        tencent.shareToQzone(ActivityUtils.getTopActivity(), params, null);
    }
}
