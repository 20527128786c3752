/*
 * Public entry point of the SDK: callers get the shared helper, store the app id and key, then
 * start user operations such as login, registration, profile and avatar updates and verification
 * codes. Each operation passes its arguments to a lazily built NetModel. It also passes a wrapping
 * listener that forwards each result to the caller's listener, or drops the result when that
 * listener is null. App credentials and the current user id live in the UserSession singleton,
 * which the helper writes before some requests. Verification-code login is a chain: checkUser's
 * result code decides whether register or loginByVerify runs next.
 */
package com.pelvobex.paper.afsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.pelvobex.paper.afsdk.a.UserSession;
import com.pelvobex.paper.afsdk.b.NetModel;
import com.pelvobex.paper.afsdk.b.NetModelImpl;
import com.pelvobex.paper.afsdk.bean.ApiResult;
import com.pelvobex.paper.afsdk.bean.LoginInfo;
import com.pelvobex.paper.afsdk.bean.YDUserInfo;
import com.pelvobex.paper.afsdk.d.SdkInitializer;
import com.pelvobex.paper.afsdk.listener.OnLoadInfoListener;
import com.pelvobex.paper.afsdk.listener.OnLoginListener;
import com.pelvobex.paper.afsdk.listener.OnSendListener;

public class PelvoBexHelper {

    /**
     * Shared instance: getInstance fills it on first use and clearUserInfo empties it.
     */
    private static PelvoBexHelper pelvoBexHelper = null;
    /**
     * Created on the first getNetModel call and kept for the life of this helper instance.
     */
    private NetModel netModel;
    public String TAG = this.getClass().getName();


    /**
     * 单例模式
     *
     * @return
     */
    public static PelvoBexHelper getInstance() {
        if (pelvoBexHelper == null) {
            pelvoBexHelper = new PelvoBexHelper();
        }
        return pelvoBexHelper;
    }

    /**
     * 实例化model
     *
     * @return
     */
    private NetModel getNetModel() {
        if (netModel == null) {
            netModel = new NetModelImpl();

        }
        return netModel;
    }


    /**
     * 清除用户模块的方法
     */
    public void clearUserInfo() {
        // Only the static helper reference is dropped. The next getInstance builds a new helper,
        // whose NetModel is created again on first use, while values already written to
        // UserSession stay as they are.
        pelvoBexHelper = null;
    }

    /**
     * get version
     *
     * @return
     */
    public String getVersion() {
        // Fixed string, not read from any build setting.
        return "1.0.0.2";
    }


    /**
     * init appfamehelper
     *
     * @param appId
     * @param appKey
     */
    public void initPelvoBex(String appId, String appKey) {
        UserSession.getInstance().setAppId(appId);
        UserSession.getInstance().setAppKey(appKey);
    }

    /**
     * init appfamehelper
     *
     * @param context
     * @param appId
     * @param appKey
     */
    public void initPelvoBexHelper(Context context, String appId, String appKey) {
        // SdkInitializer.init runs with the Context before the credentials are stored;
        // initPelvoBex on its own only stores appId and appKey.
        SdkInitializer.init(context);
        initPelvoBex(appId, appKey);
    }

    /**
     * load user info
     *
     * @param context
     * @param userId
     * @param listener
     */
    public void loadUserInfo(Context context, String userId, final OnLoadInfoListener listener) {
        // With a null userId nothing is sent and the listener is never called, so a caller waiting
        // for a callback gets none.
        if (userId == null) {
            Log.e(TAG, "userid == null");
            return;
        }
        // fetchUserInfo also records userId in UserSession before posting. NetModelImpl reports
        // success through both loadSuccess overloads, string first, and both are forwarded.
        getNetModel().fetchUserInfo(context, userId, new OnLoadInfoListener() {
            @Override
            public void loadError(String error) {
                if (listener != null) {
                    listener.loadError(error);
                }
            }

            @Override
            public void loadSuccess(YDUserInfo data) {
                if (listener != null) {
                    listener.loadSuccess(data);
                }
            }

            @Override
            public void loadSuccess(String data) {
                if (listener != null) {
                    listener.loadSuccess(data);
                }
            }
        });
    }

    /**
     * update user avatar
     *
     * @param context
     * @param userId
     * @param bitmap
     * @param fileName
     * @param listener
     */
    public void modifyUserAvatar(Context context, String userId, Bitmap bitmap, String fileName, final OnSendListener listener) {
        if (userId == null) {
            Log.e(TAG, "userid == null");
            return;
        }
        // uploadAvatar has no userId parameter, so the id is recorded in the shared session before
        // the upload starts.
        UserSession.getInstance().setUserId(userId);
        // A null bitmap is rejected inside uploadAvatar, which calls onSendError right away
        // instead of sending a request.
        getNetModel().uploadAvatar(context, bitmap, fileName, new OnSendListener() {
            @Override
            public void onSendSuccess() {
                if (listener != null) {
                    listener.onSendSuccess();
                }
            }

            @Override
            public void onSendError(String error) {
                if (listener != null) {
                    listener.onSendError(error);
                }
            }

            @Override
            public void onSendSuccess(String desc) {
                if (listener != null) {
                    listener.onSendSuccess(desc);
                }
            }
        });
    }

    /**
     * update user info
     *
     * @param context
     * @param userId
     * @param nickName
     * @param sex
     * @param signName
     * @param listener
     */
    public void modifyUserInfo(Context context, String userId, String nickName, String sex, String signName, final OnSendListener listener) {
        if (userId == null) {
            Log.e(TAG, "userid == null");
            return;
        }
        // As with the avatar, updateProfile takes no userId, so the session carries it. nickName,
        // sex and signName are passed on as given, with no null check here.
        UserSession.getInstance().setUserId(userId);
        getNetModel().updateProfile(context, nickName, sex, signName, new OnSendListener() {
            @Override
            public void onSendSuccess() {
                if (listener != null) {
                    listener.onSendSuccess();
                }
            }

            @Override
            public void onSendError(String error) {
                if (listener != null) {
                    listener.onSendError(error);
                }
            }

            @Override
            public void onSendSuccess(String desc) {
                if (listener != null) {
                    listener.onSendSuccess(desc);
                }
            }
        });
    }


    /**
     * send verifys
     *
     * @param context
     * @param area
     * @param mobile
     * @param listener
     */
    public void sendVarifys(Context context, String area, String mobile, final OnSendListener listener) {
        // No argument check happens here: area and mobile go straight to sendVerifyCode. On
        // success the caller gets onSendSuccess() and then onSendSuccess with the raw response
        // text.
        getNetModel().sendVerifyCode(context, area, mobile, new OnSendListener() {
            @Override
            public void onSendSuccess() {
                if (listener != null) {
                    listener.onSendSuccess();
                }
            }

            @Override
            public void onSendError(String error) {
                if (listener != null) {
                    listener.onSendError(error);
                }
            }

            @Override
            public void onSendSuccess(String desc) {
                if (listener != null) {
                    listener.onSendSuccess(desc);
                }
            }
        });
    }


    /**
     * auto login
     *
     * @param context
     * @param account
     * @param listener
     */
    public void userAutoLogin(Context context, String account, final OnLoginListener listener) {
        // Both success overloads from the model are forwarded, so a caller sees the LoginInfo and
        // then its JSON string.
        getNetModel().login(context, account, new OnLoginListener() {
            @Override
            public void loadError(String error) {
                if (listener != null) {
                    listener.loadError(error);
                }
            }

            @Override
            public void loadSuccess(LoginInfo data) {
                if (listener != null) {
                    listener.loadSuccess(data);
                }
            }

            @Override
            public void loadSuccess(String data) {
                if (listener != null) {
                    listener.loadSuccess(data);
                }
            }
        });
    }

    /**
     * login by verifys
     *
     * @param context
     * @param area
     * @param mobile
     * @param verifys
     * @param listener
     */
    public void userLoginByVarify(final Context context, final String area, final String mobile, final String verifys, final OnLoginListener listener) {
        // The parameters are final because the anonymous listener reads them later, when checkUser
        // answers, to start the second request.
        getNetModel().checkUser(context, area, mobile, new OnSendListener() {
            // NetModelImpl.checkUser only calls the String overload or onSendError, so this
            // no-argument callback does nothing.
            @Override
            public void onSendSuccess() {

            }

            @Override
            public void onSendError(String result) {
                Log.d(TAG, "error in checkuser");
                if (listener != null) {
                    listener.loadError(result);
                }
            }

            @Override
            public void onSendSuccess(String data) {

                ApiResult apiResult = new ApiResult(data);
                // The result code is read from the checkUser response. "2" starts userRegister
                // with the same area, mobile and code, and "0" reports the server description as
                // an error. Any other value, e.g. "1", goes to userLoginVarifys. At most one
                // follow-up request is sent.
                if (apiResult.getResult().equals("2")) {//用户未注册做新用户注册操作
                    userRegister(context, area, mobile, verifys, listener);
                } else if (apiResult.getResult().equals("0")) {//检查失败
                    if (listener != null) {
                        listener.loadError(apiResult.getDesc());
                    }
                } else {//用户存在做登录操作
                    userLoginVarifys(context, area, mobile, verifys, listener);
                }
            }
        });

    }

    /**
     * login by verifys
     *
     * @param context
     * @param area
     * @param mobile
     * @param verifys
     * @param listener
     */
    public void userLoginVarifys(Context context, String area, String mobile, String verifys, final OnLoginListener listener) {
        getNetModel().loginByVerify(context, area, mobile, verifys, new OnLoginListener() {
            @Override
            public void loadError(String error) {
                if (listener != null) {
                    listener.loadError(error);
                }
            }

            @Override
            public void loadSuccess(LoginInfo data) {
                if (listener != null) {
                    listener.loadSuccess(data);
                    // The JSON string is produced here from the LoginInfo, after the object
                    // itself, so the caller gets the pair in that order.
                    listener.loadSuccess(data.toJson());
                }
            }

            // loginByVerify also sends a string copy of the LoginInfo. It is ignored here because
            // the string is already built above from data.toJson(), so the caller receives it once
            // rather than twice.
            @Override
            public void loadSuccess(String data) {

            }
        });
    }


    /**
     * register user
     *
     * @param context
     * @param area
     * @param mobile
     * @param verifys
     * @param listener
     */
    public void userRegister(Context context, String area, String mobile, String verifys, final OnLoginListener listener) {
        getNetModel().register(context, area, mobile, verifys, new OnLoginListener() {
            @Override
            public void loadError(String error) {

                if (listener != null) {
                    listener.loadError(error);
                }
            }

            @Override
            public void loadSuccess(LoginInfo data) {
                if (listener != null) {
                    listener.loadSuccess(data);
                    // Sending data.toJson() after the object gives registration the same callback
                    // pair, in the same order, as userLoginVarifys.
                    listener.loadSuccess(data.toJson());
                }
            }

            // NetModelImpl.register never calls this overload, so there is nothing to forward.
            @Override
            public void loadSuccess(String data) {

            }
        });
    }
}
