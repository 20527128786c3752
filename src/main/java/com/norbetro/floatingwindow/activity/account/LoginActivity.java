/*
 * Logs a user in with a phone number and a verification code, sending both with the country code
 * "86". sendVarifys checks the number, asks the server for a code and starts a 20-tick countdown
 * that keeps the send button disabled. login sends the code and, on success, loads the user's info
 * before passing both to LoginManager and closing. The phone number is prefilled from AppPrefs and
 * saved back only after the whole login succeeds.
 */
package com.norbetro.floatingwindow.activity.account;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvobex.paper.afsdk.PelvoBexHelper;
import com.pelvobex.paper.afsdk.bean.LoginInfo;
import com.pelvobex.paper.afsdk.bean.YDUserInfo;
import com.pelvobex.paper.afsdk.listener.OnLoadInfoListener;
import com.pelvobex.paper.afsdk.listener.OnLoginListener;
import com.pelvobex.paper.afsdk.listener.OnSendListener;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.norbetro.base.prefs.AppPrefs;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.action.LoginManager;
import com.pacific.timer.Rx2Timer;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.phoneNumber)
    EditText phoneNumber;
    @BindView(R.id.varifysCode)
    EditText varifysCode;
    @BindView(R.id.sendVarifys)
    TextView sendVarifys;

    /**
     * Built lazily on the first send and reused through restart on later sends; stopped in
     * onDestroy.
     */
    private Rx2Timer countdown;
    /**
     * Number of one-second ticks the send button stays disabled after a code is requested.
     */
    public static final int CD_TIME = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        phoneNumber.setText(AppPrefs.getPhoneNumber());
    }

    @OnClick(R.id.sendVarifys)
    void sendVarifys() {
        // An empty input, or a number that RegexUtils does not accept as an exact mobile number,
        // stops here with a toast before any request is made.
        if (phoneNumber.getText().toString().trim().isEmpty()) {
            ToastUtils.showShort("请输入电话号码");
            return;
        }

        if (!RegexUtils.isMobileExact(phoneNumber.getText())) {
            ToastUtils.showShort("电话号码输入有误");
            return;
        }

        PelvoBexHelper.getInstance()
                .sendVarifys(this, "86", phoneNumber.getText().toString().trim(), new OnSendListener() {
                    @Override
                    public void onSendSuccess(String s) {
                        ToastUtils.showShort("发送成功");
                    }

                    @Override
                    public void onSendError(String s) {
                        ToastUtils.showShort("发送失败");
                    }

                    @Override
                    public void onSendSuccess() {

                    }
                });

        // The countdown starts right after the request is issued, without waiting for its result,
        // so a failed send still locks the button for the full period.
        startCountdown();
        KeyboardUtils.hideSoftInput(this);
    }

    private void startCountdown() {
        if (countdown == null) {
            // Emits every 1000 ms, at most CD_TIME times.
            countdown = Rx2Timer.builder()
                    .period(1000)
                    .take(CD_TIME)
                    .unit(TimeUnit.MILLISECONDS)
                    .onEmit(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            // An emitted 0 ends the countdown and restores the button; any other
                            // value is shown as the remaining count, for example "(7)".
                            if (aLong == 0L) {
                                sendVarifys.setEnabled(true);
                                sendVarifys.setTextColor(getResources().getColor(R.color.black_2));
                                sendVarifys.setText("发送验证码");
                            } else {
                                sendVarifys.setText("(" + aLong + ")");
                            }
                        }
                    })
                    .build();
        }
        countdown.restart();

        // The button is disabled and shows "(20)" at once, before the first tick arrives.
        sendVarifys.setEnabled(false);
        sendVarifys.setTextColor(getResources().getColor(R.color.gray_3));
        sendVarifys.setText("(" + CD_TIME + ")");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countdown stays null when no code was ever sent.
        if (countdown != null)
            countdown.stop();
    }

    @OnClick(R.id.root)
    void hiddenKeyboard() {
        KeyboardUtils.hideSoftInput(this);
    }

    @OnClick(R.id.login)
    void login() {

        if (phoneNumber.getText().toString().trim().isEmpty()) {
            ToastUtils.showShort("请输入电话号码");
            return;
        }

        if (varifysCode.getText().toString().trim().isEmpty()) {
            ToastUtils.showShort("请输入验证码");
            return;
        }

        // Login has two steps: verify the code, then load the user's info with the returned
        // userid. LoginManager is updated only after both steps succeed.
        PelvoBexHelper.getInstance()
                .userLoginByVarify(this, "86", phoneNumber.getText().toString(),
                        varifysCode.getText().toString(),
                        new OnLoginListener() {
                            @Override
                            public void loadSuccess(final LoginInfo loginInfo) {
                                Log.d("LoginActivity", "登陆成功 1");

                                PelvoBexHelper.getInstance()
                                        .loadUserInfo(Utils.getApp(), loginInfo.getUserid(), new OnLoadInfoListener() {
                                            @Override
                                            public void loadSuccess(YDUserInfo ydUserInfo) {
                                                // The phone number is saved for prefill only here,
                                                // after a complete login, and the screen then
                                                // closes.
                                                LoginManager.getInstance().onLoginSuccess(loginInfo, ydUserInfo);
                                                ToastUtils.showShort("登陆成功");
                                                AppPrefs.setPhoneNumber(phoneNumber.getText().toString());
                                                finish();
                                            }

                                            @Override
                                            public void loadSuccess(String s) {
                                                Log.d("LoginActivity", "登陆成功 2");
                                            }

                                            @Override
                                            public void loadError(String s) {
                                                // If the info load fails, LoginManager is not
                                                // updated and the screen stays open, even though the
                                                // code check passed.
                                                ToastUtils.showShort("登陆失败");
                                            }
                                        });
                            }

                            @Override
                            public void loadSuccess(String s) {
                                Log.d("LoginActivity", "登陆成功 2 ");
                            }

                            @Override
                            public void loadError(String s) {
                                ToastUtils.showShort("登陆失败");
                            }
                        });


        // The keyboard is hidden as soon as the request is sent, not when its result arrives.
        KeyboardUtils.hideSoftInput(this);
    }
}
