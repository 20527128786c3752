/*
 * Presents share targets as a full-width action sheet docked to the bottom of the screen and
 * reports the tapped target to an OnShareListener as one of the SHARE_* codes. ButterKnife wires
 * the four target icons to onClickEntry and the dismiss area to clickDismiss.
 */
package com.norbetro.floatingwindow.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.norbetro.floatingwindow.R;

public class ShareDialog extends Dialog {
    public static final int SHARE_WX_FRIEND = 0;
    public static final int SHARE_WX_TIME_LINE = 1;
    public static final int SHARE_QQ_FRIENT = 2;
    public static final int SHARE_QQ_ZONE = 3;
    public static final int SHARE_SINA_WEIBO = 4;


    private OnShareListener listener;

    public ShareDialog(Context context) {
        super(context, R.style.dialog_fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_actionsheet);
        ButterKnife.bind(this);
        configureWindow();
    }

    private void configureWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width comes from the application context's display metrics, so the sheet spans the
        // screen width.
        params.width = Utils.getApp().getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @OnClick({R.id.iv_wx_friend, R.id.iv_qq, R.id.iv_weibo, R.id.iv_qzone})
    public void onClickEntry(View view) {
        // Starting from SHARE_WX_FRIEND means any id not matched below is reported as a friend
        // share; e.g. iv_qzone maps to 3 and iv_weibo to 4.
        int shareType = SHARE_WX_FRIEND;
        if (view.getId() == R.id.iv_wx_friend) {
            // keeps SHARE_WX_FRIEND
        } else if (view.getId() == R.id.iv_qq) {
            shareType = SHARE_QQ_FRIENT;
        } else if (view.getId() == R.id.iv_weibo) {
            shareType = SHARE_SINA_WEIBO;
        } else if (view.getId() == R.id.iv_qzone) {
            shareType = SHARE_QQ_ZONE;
        }

        // The listener runs before dismiss, and the sheet closes whether or not a listener is set.
        if (listener != null) {
            listener.onShare(shareType);
        }

        dismiss();
    }

    public void setListener(OnShareListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.share_dialog_dismiss)
    void clickDismiss(){
        dismiss();
    }

    public interface OnShareListener {
        void onShare(int type);
    }
}
