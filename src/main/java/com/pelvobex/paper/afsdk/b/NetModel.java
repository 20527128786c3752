package com.pelvobex.paper.afsdk.b;

import android.content.Context;
import android.graphics.Bitmap;

import com.pelvobex.paper.afsdk.listener.OnLoadInfoListener;
import com.pelvobex.paper.afsdk.listener.OnLoginListener;
import com.pelvobex.paper.afsdk.listener.OnSendListener;

/**
 * Network contract of the SDK. Each call returns at once and reports later through its listener.
 */
public interface NetModel {

    /**
     * 普通登录
     *
     * @param context
     * @param account
     * @param listener
     */
    void login(Context context, String account, OnLoginListener listener);


    /**
     * 用户更新头像
     *
     * @param context
     * @param bitmap
     * @param fileName
     * @param listener
     */
    void uploadAvatar(Context context, Bitmap bitmap, String fileName, OnSendListener listener);


    /**
     * 根据用户id ，获取用户信息的接口
     *
     * @param context
     * @param userId
     * @param listener
     */
    void fetchUserInfo(Context context, String userId, OnLoadInfoListener listener);


    /**
     * 获取验证码
     *
     * @param context
     * @param area
     * @param mobile
     * @param listener
     */
    void sendVerifyCode(Context context, String area, String mobile, OnSendListener listener);


    /**
     * 验证码登录
     *
     * @param context
     * @param area
     * @param mobile
     * @param smscode
     * @param listener
     */
    void loginByVerify(Context context, String area, String mobile, String smscode, OnLoginListener listener);


    /**
     * 更新用户信息
     *
     * @param context
     * @param nickname
     * @param sex
     * @param sign
     * @param listener
     */
    void updateProfile(Context context, String nickname, String sex, String sign, OnSendListener listener);


    /**
     * 以手机号检查用户是否存在
     *
     * @param context
     * @param area
     * @param mobile
     * @param listener
     */
    void checkUser(Context context, String area, String mobile, OnSendListener listener);


    /**
     * 注册
     *
     * @param context
     * @param area
     * @param mobile
     * @param verifys
     * @param listener
     */
    void register(Context context, String area, String mobile, String verifys, OnLoginListener listener);
}
