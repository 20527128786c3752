/*
 * Settings card that shows either a visitor area with a login button or the signed-in user's
 * profile. The constructor inflates view_login_cell and lets ButterKnife fill the annotated fields
 * and wire the login and account-setting clicks, which are forwarded to a LoginListener. Callers
 * switch between the two states with showVisitor and showUserInfo.
 */
package com.norbetro.floatingwindow.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvobex.paper.afsdk.bean.YDUserInfo;
import com.blankj.utilcode.util.StringUtils;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.util.ImageLoader;

public class LoginCell extends FrameLayout {
    /**
     * Optional; clicks are dropped while it is null.
     */
    private LoginListener listener;
    @BindView(R.id.user_icon)
    ImageView userIconView;
    @BindView(R.id.user_nickname)
    TextView nickName;
    @BindView(R.id.user_sign)
    TextView userSign;
    @BindView(R.id.sex)
    ImageView sexView;

    @BindView(R.id.visitor)
    View visitor;
    @BindView(R.id.user_info)
    View user_info;
    @BindView(R.id.account_setting)
    View account_setting;

    public LoginCell(Context context) {
        this(context, null);
    }

    public LoginCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_login_cell, this);
        // Binding must follow inflation, because ButterKnife looks the views up inside the
        // inflated layout and throws if a required one is missing.
        ButterKnife.bind(this);
        setBackgroundColor(Color.WHITE);
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.loginBtn)
    void login() {
        if (listener != null) {
            listener.onLogin();
        }
    }

    @OnClick(R.id.account_setting)
    void accountSetting() {
        if (listener != null) {
            listener.onAccountSetting();
        }
    }

    public interface LoginListener {
        void onLogin();
        void onAccountSetting();
    }

    /**
     * 显示登录按钮等
     */
    public void showVisitor() {
        // INVISIBLE rather than GONE keeps each part's layout space, so switching states leaves
        // the layout of the cell unchanged.
        visitor.setVisibility(View.VISIBLE);
        user_info.setVisibility(View.INVISIBLE);
        account_setting.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示昵称相关
     */
    public void showUserInfo(YDUserInfo userInfo) {
        visitor.setVisibility(View.INVISIBLE);
        user_info.setVisibility(View.VISIBLE);
        account_setting.setVisibility(View.VISIBLE);

        // 签名
        String signStr = userInfo.getPersionsign();
        // A null or empty signature falls back to a default text before the label prefix is added.
        if (TextUtils.isEmpty(signStr)) {
            signStr = "什么都没说";
        }
        userSign.setText("签名:" + signStr);

        // 名字
        nickName.setText(userInfo.getNickname());

        // 男女
        String sex = userInfo.getSex();
        // Only a non-null value other than "1" shows the female icon; null and "1" both show the
        // male icon.
        if (sex == null || sex.equals("1")) {
            sexView.setImageResource(R.drawable.male);
        } else {
            sexView.setImageResource(R.drawable.female);
        }

        // 图标
        if (!StringUtils.isEmpty(userInfo.getProfileimageurl())) {
            ImageLoader.loadImage(userIconView, userInfo.getProfileimageurl());
        } else {
            userIconView.setImageResource(R.drawable.default_header);
        }
    }
}
