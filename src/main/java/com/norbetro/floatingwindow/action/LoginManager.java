/*
 * Holds the signed-in user's LoginInfo and YDUserInfo in memory and posts a StateEvent
 * LOGIN_STATE_CHANGE on EventBus whenever they change. Only the last user id survives a restart,
 * kept in AppPrefs. autoLogin uses that id to sign in again through PelvoBexHelper and, once both
 * SDK steps succeed, records the result through onLoginSuccess. isLoggedIn depends on loginInfo
 * alone.
 */
package com.norbetro.floatingwindow.action;

import com.pelvobex.paper.afsdk.PelvoBexHelper;
import com.pelvobex.paper.afsdk.bean.LoginInfo;
import com.pelvobex.paper.afsdk.bean.YDUserInfo;
import com.pelvobex.paper.afsdk.listener.OnLoadInfoListener;
import com.pelvobex.paper.afsdk.listener.OnLoginListener;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norbetro.base.prefs.AppPrefs;
import com.norbetro.floatingwindow.event.StateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户登录管理类
 */
public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * 登录信息
     */
    private LoginInfo loginInfo;

    /**
     * 用户信息
     */
    private YDUserInfo userInfo;

    /**
     * 处理用户登录成功的行为
     */
    public void onLoginSuccess(LoginInfo loginInfo, YDUserInfo userInfo) {

        // loginInfo must be non-null, because its user id is read below to remember this account
        // for autoLogin.
        this.loginInfo = loginInfo;
        this.userInfo = userInfo;
        EventBus.getDefault().post(new StateEvent(StateEvent.LOGIN_STATE_CHANGE));

        //记录上一次登录的用户ID
        AppPrefs.setLastUserId(loginInfo.getUserid());
    }

    /**
     * 用户注销
     */
    public void logout() {
        // Acting only when logged in avoids posting a change event for a logout that changes
        // nothing. Clearing the stored id stops autoLogin from signing back in.
        if (loginInfo != null) {
            loginInfo = null;
            userInfo = null;

            AppPrefs.setLastUserId("");
            EventBus.getDefault().post(new StateEvent(StateEvent.LOGIN_STATE_CHANGE));
        }
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo(YDUserInfo userInfo) {

        // Replaces the profile and notifies listeners without checking isLoggedIn.
        this.userInfo = userInfo;
        EventBus.getDefault().post(new StateEvent(StateEvent.LOGIN_STATE_CHANGE));

    }

    /**
     * 判断是否已登录
     */
    public boolean isLoggedIn() {
        return loginInfo != null;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public YDUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * 自动登录
     */
    public void autoLogin() {

        // Runs only when nobody is logged in here and a previous user id is stored, so calls made
        // after a successful login do nothing.
        if (loginInfo == null && !StringUtils.isEmpty(AppPrefs.getLastUserId())) {
            //登录账号非空
            PelvoBexHelper.getInstance().userAutoLogin(Utils.getApp(), AppPrefs.getLastUserId(), new OnLoginListener() {
                @Override
                public void loadSuccess(LoginInfo loginInfo) {
                    // A second SDK call fetches the profile. The login is recorded only when this
                    // call also succeeds, so a failed profile load leaves the user logged out.
                    PelvoBexHelper.getInstance().loadUserInfo(Utils.getApp(), loginInfo.getUserid(), new OnLoadInfoListener() {
                        @Override
                        public void loadSuccess(String msg) {

                        }

                        @Override
                        public void loadSuccess(YDUserInfo info) {

                            //自动登录成功
                            LoginManager.getInstance().onLoginSuccess(loginInfo, info);
                        }

                        @Override
                        public void loadError(String err) {
                            ToastUtils.showShort("修改失败");
                        }
                    });
                }

                @Override
                public void loadSuccess(String msg) {

                }

                // A failed auto-login is dropped without any message, and the stored id is kept
                // for the next attempt.
                @Override
                public void loadError(String err) {

                }
            });
        }
    }
}
