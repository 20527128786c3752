/*
 * Carries out each NetModel request over HTTP. Most methods encode their arguments with
 * EncodeUtils, put them in a form map, and post the map through the NetworkClient singleton to a
 * URL from ApiEndpoints; the avatar is sent as a multipart image upload instead. Responses are
 * parsed with ApiStatus. For login, registration and user info, a success status builds a
 * LoginInfo or YDUserInfo from the same text and hands it to the listener. A failed status reports
 * its description, and a transport failure reports the raw error. checkUser skips the status check
 * and passes the raw response on.
 */
package com.pelvobex.paper.afsdk.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.android.volley.VolleyError;
import com.pelvobex.paper.afsdk.a.ApiEndpoints;
import com.pelvobex.paper.afsdk.a.UserSession;
import com.pelvobex.paper.afsdk.bean.ApiStatus;
import com.pelvobex.paper.afsdk.bean.LoginInfo;
import com.pelvobex.paper.afsdk.bean.YDUserInfo;
import com.pelvobex.paper.afsdk.network.MultipartUploadRequest;
import com.pelvobex.paper.afsdk.network.NetworkClient;
import com.pelvobex.paper.afsdk.network.UploadImage;
import com.pelvobex.paper.afsdk.d.EncodeUtils;
import com.pelvobex.paper.afsdk.listener.NetworkRequestListener;
import com.pelvobex.paper.afsdk.listener.OnLoadInfoListener;
import com.pelvobex.paper.afsdk.listener.OnLoginListener;
import com.pelvobex.paper.afsdk.listener.OnSendListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetModelImpl implements NetModel {

    /**
     * 登录
     *
     * @param account
     * @param listener
     */
    @Override
    public void login(Context context, String account, final OnLoginListener listener) {
        // Only the account is supplied by the caller. The password field is derived from it
        // through EncodeUtils.hash and then EncodeUtils.encode, so no separate secret is passed
        // in.
        String encodeAccount = EncodeUtils.encode(account);
        String pwd = EncodeUtils.encode(EncodeUtils.hash(account));
        Map<String, String> requestData = new HashMap<>();
        requestData.put("account", encodeAccount);
        requestData.put("password", pwd);
        // On a success status the LoginInfo is delivered first and its JSON string second;
        // PelvoBexHelper.userAutoLogin forwards both.
        NetworkClient.getInstance(context).postRequest(ApiEndpoints.Urls.LOGIN, requestData, new NetworkRequestListener() {
            @Override
            public void onSuccess(String response) {
                if (listener != null) {
                    // The same response string feeds ApiStatus for the verdict and LoginInfo for
                    // the payload, so each parses the whole body.
                    ApiStatus apiStatus = new ApiStatus(response);
                    if (apiStatus.isSuccess()) {//成功
                        LoginInfo loginInfo = new LoginInfo(response);
                        listener.loadSuccess(loginInfo);
                        listener.loadSuccess(loginInfo.toJson());
                    } else {
                        listener.loadError(apiStatus.getDesc());
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                if (listener != null) {
                    listener.loadError(error);
                }
            }
        });
    }

    /**
     * 用户更新头像
     *
     * @param context
     * @param bitmap
     * @param listener
     */
    @Override
    public void uploadAvatar(Context context, Bitmap bitmap, String fileName, final OnSendListener listener) {
        // A missing bitmap ends the call before any request, and onSendError fires synchronously
        // on the calling thread.
        if (bitmap == null) {
            Log.e("TAG", "bitmap is no exits");
            listener.onSendError("bitmap is no exits");
            return;
        }
        // The list has a single element because uploadImages takes a list; fileName travels with
        // the bitmap inside UploadImage.
        List<UploadImage> images = new ArrayList<>();
        images.add(new UploadImage(bitmap, fileName));
        NetworkClient.getInstance(context).uploadImages(images, context, ApiEndpoints.Urls.UPLOAD_AVATAR, new MultipartUploadRequest.UploadListener() {
            @Override
            public void onSuccess(String response) {
                if (listener != null) {
                    ApiStatus apiStatus = new ApiStatus(response);
                    if (apiStatus.isSuccess()) {//成功
                        // The success order here is description first, then the no-argument
                        // callback, which is the reverse of updateProfile.
                        listener.onSendSuccess(apiStatus.getDesc());
                        listener.onSendSuccess();
                    } else {
                        listener.onSendError(apiStatus.getDesc());
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    // The caller sees VolleyError.toString(), so the text is the error's own
                    // description rather than a server description from ApiStatus.
                    listener.onSendError(error.toString());
                }
            }
        });
    }

    /**
     * 根据用户id ，获取用户信息的接口
     *
     * @param userId
     * @param listener
     */
    @Override
    public void fetchUserInfo(Context context, String userId, final OnLoadInfoListener listener) {
        // The user id is not put in a request body; the post carries null data, so the session
        // value is the only record of which user is meant.
        UserSession.getInstance().setUserId(userId);
        NetworkClient.getInstance(context).postRequest(ApiEndpoints.Urls.USER_INFO, null, new NetworkRequestListener() {
            @Override
            public void onSuccess(String response) {
                if (listener != null) {
                    ApiStatus apiStatus = new ApiStatus(response);
                    if (apiStatus.isSuccess()) {//成功
                        YDUserInfo ydUserInfo = new YDUserInfo(response);
                        // Here the JSON string arrives before the YDUserInfo object, the opposite
                        // order to the login methods.
                        listener.loadSuccess(ydUserInfo.toJson());
                        listener.loadSuccess(ydUserInfo);
                    } else {
                        listener.loadError(apiStatus.getDesc());
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                if (listener != null) {
                    listener.loadError(error);
                }
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param area
     * @param mobile
     */
    @Override
    public void sendVerifyCode(Context context, String area, String mobile, final OnSendListener listener) {
        String encodeArea = EncodeUtils.encode(area);
        String encodeMobile = EncodeUtils.encode(mobile);
        Map<String, String> requestData = new HashMap<>();
        requestData.put("area", encodeArea);
        requestData.put("mobile", encodeMobile);
        NetworkClient.getInstance(context).postRequest(ApiEndpoints.Urls.SEND_CODE, requestData, new NetworkRequestListener() {
            @Override
            public void onSuccess(String response) {
                // The raw response is logged at error level even when the request succeeds.
                Log.e("TAG", response);
                if (listener != null) {
                    ApiStatus apiStatus = new ApiStatus(response);
                    if (apiStatus.isSuccess()) {//成功
                        // The listener gets the no-argument callback and then the full raw
                        // response, not just the status description.
                        listener.onSendSuccess();
                        listener.onSendSuccess(response);
                    } else {
                        listener.onSendError(apiStatus.getDesc());
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                if (listener != null) {
                    listener.onSendError(error);
                }
            }
        });
    }

    /**
     * 验证码登录
     *
     * @param area
     * @param mobile
     * @param smscode
     */
    @Override
    public void loginByVerify(Context context, String area, String mobile, String smscode, final OnLoginListener listener) {
        String encodeArea = EncodeUtils.encode(area);
        String encodeMobile = EncodeUtils.encode(mobile);
        String encodeSmscode = EncodeUtils.encode(smscode);
        Map<String, String> requestData = new HashMap<>();
        requestData.put("area", encodeArea);
        // The mobile number goes under the "account" key, as in login, while sendVerifyCode and
        // checkUser send it as "mobile".
        requestData.put("account", encodeMobile);
        requestData.put("verifycode", encodeSmscode);

        // Response handling matches login: the LoginInfo object, then its JSON string, or the
        // status description on failure.
        NetworkClient.getInstance(context).postRequest(ApiEndpoints.Urls.LOGIN, requestData, new NetworkRequestListener() {
            @Override
            public void onSuccess(String response) {
                if (listener != null) {
                    ApiStatus apiStatus = new ApiStatus(response);
                    if (apiStatus.isSuccess()) {//成功
                        LoginInfo loginInfo = new LoginInfo(response);
                        listener.loadSuccess(loginInfo);
                        listener.loadSuccess(loginInfo.toJson());
                    } else {
                        listener.loadError(apiStatus.getDesc());
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                if (listener != null) {
                    listener.loadError(error);
                }
            }
        });
    }


    /**
     * 更新用户信息
     *
     * @param context
     * @param nickname
     * @param sex
     * @param sign
     * @param listener
     */
    @Override
    public void updateProfile(Context context, String nickname, String sex, String sign, final OnSendListener listener) {
        // All three profile fields are encoded and sent together, and the map carries no user id
        // field.
        String encodeNickname = EncodeUtils.encode(nickname);
        String encodeSex = EncodeUtils.encode(sex);
        String encodeSign = EncodeUtils.encode(sign);
        Map<String, String> requestData = new HashMap<>();
        requestData.put("nickname", encodeNickname);
        requestData.put("sex", encodeSex);
        requestData.put("sign", encodeSign);
        NetworkClient.getInstance(context).postRequest(ApiEndpoints.Urls.UPDATE_PROFILE, requestData, new NetworkRequestListener() {
            @Override
            public void onSuccess(String response) {
                if (listener != null) {
                    ApiStatus apiStatus = new ApiStatus(response);
                    if (apiStatus.isSuccess()) {//成功
                        // Success fires the no-argument callback and then the status description.
                        listener.onSendSuccess();
                        listener.onSendSuccess(apiStatus.getDesc());
                    } else {
                        listener.onSendError(apiStatus.getDesc());
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                if (listener != null) {
                    listener.onSendError(error);
                }
            }
        });
    }


    /**
     * 以手机号检查用户是否存在
     *
     * @param context
     * @param area
     * @param mobile
     * @param listener
     */
    @Override
    public void checkUser(Context context, String area, String mobile, final OnSendListener listener) {
        String encodeArea = EncodeUtils.encode(area);
        String encodeMobile = EncodeUtils.encode(mobile);
        Map<String, String> requestData = new HashMap<>();
        requestData.put("mobile", encodeMobile);
        requestData.put("area", encodeArea);
        // There is no ApiStatus check here: the raw response always goes to onSendSuccess(String),
        // and PelvoBexHelper reads the result code from it.
        NetworkClient.getInstance(context).postRequest(ApiEndpoints.Urls.CHECK_USER, requestData, new NetworkRequestListener() {
            @Override
            public void onSuccess(String response) {
                if (listener != null) {
                    // For example, a response whose result is "0" still takes this path, and only
                    // PelvoBexHelper turns it into loadError.
                    listener.onSendSuccess(response);
                }
            }

            @Override
            public void onFailed(String error) {
                if (listener != null) {
                    // Only a transport failure reported by NetworkClient lands here.
                    listener.onSendError(error);
                }
            }
        });
    }


    /**
     * 注册
     *
     * @param context
     * @param area
     * @param mobile
     * @param verifys
     * @param listener
     */
    @Override
    public void register(Context context, String area, String mobile, String verifys, final OnLoginListener listener) {
        // Same fields as loginByVerify, but the request is posted to REGISTER (act=111).
        String encodeMobile = EncodeUtils.encode(mobile);
        String encodeArea = EncodeUtils.encode(area);
        String encodeVarifys = EncodeUtils.encode(verifys);
        Map<String, String> requestData = new HashMap<>();
        requestData.put("account", encodeMobile);
        requestData.put("area", encodeArea);
        requestData.put("verifycode", encodeVarifys);

        NetworkClient.getInstance(context).postRequest(ApiEndpoints.Urls.REGISTER, requestData, new NetworkRequestListener() {
            @Override
            public void onSuccess(String response) {
                if (listener != null) {
                    ApiStatus apiStatus = new ApiStatus(response);
                    if (apiStatus.isSuccess()) {//成功
                        LoginInfo loginInfo = new LoginInfo(response);
                        // Only the LoginInfo callback fires; PelvoBexHelper.userRegister adds the
                        // JSON string callback itself.
                        listener.loadSuccess(loginInfo);
                    } else {
                        // A failed status returns the server description through loadError, which
                        // PelvoBexHelper.userRegister forwards unchanged.
                        listener.loadError(apiStatus.getDesc());
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                if (listener != null) {
                    // Transport errors pass the NetworkClient message through as it is.
                    listener.loadError(error);
                }
            }
        });
    }

}
