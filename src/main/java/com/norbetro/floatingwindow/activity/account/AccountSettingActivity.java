/*
 * Lets a logged-in user edit their nickname, signature, sex and avatar. onCreate fills the fields
 * from LoginManager's cached user info. The sex picker and the album only change what is on
 * screen; save and setIconFromPath send the change with the stored userid. Both send paths show a
 * loading dialog and, on success, hand off to reloadUserInfo, which refreshes LoginManager's cache
 * and dismisses that dialog, while each error path dismisses it itself. Sex is shown as a label
 * and mapped to and from the codes "0", "1" and "2" by two helper methods.
 */
package com.norbetro.floatingwindow.activity.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvobex.paper.afsdk.PelvoBexHelper;
import com.pelvobex.paper.afsdk.bean.LoginInfo;
import com.pelvobex.paper.afsdk.bean.YDUserInfo;
import com.pelvobex.paper.afsdk.listener.OnLoadInfoListener;
import com.pelvobex.paper.afsdk.listener.OnSendListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.action.LoginManager;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.util.AlbumHelper;
import com.norbetro.floatingwindow.util.ImageFileUtils;
import com.norbetro.floatingwindow.util.ImageLoader;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Screen for editing the logged-in user's nickname, signature, sex and avatar. Each change is sent
 * through PelvoBexHelper, and LoginManager's cached user info is then reloaded from the server.
 */
public class AccountSettingActivity extends BaseActivity {

    @BindView(R.id.user_icon)
    ImageView user_icon;
    @BindView(R.id.edittext_name)
    EditText edittext_name;
    @BindView(R.id.edittext_sign)
    EditText edittext_sign;
    @BindView(R.id.tv_sex)
    TextView tv_sex;

    /**
     * Login snapshot taken in onCreate; its userid keys every server call made from this screen.
     */
    private LoginInfo loginInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        ButterKnife.bind(this);

        loginInfo = LoginManager.getInstance().getLoginInfo();

        // Without login info there is no userid to send, so the screen closes before any view is
        // filled or the picker is built.
        if (loginInfo == null) {
            finish();
            return;
        }

        edittext_name.setText(LoginManager.getInstance().getUserInfo().getNickname());
        edittext_sign.setText(LoginManager.getInstance().getUserInfo().getPersionsign());

        // An empty sex code is treated as "0", which sexCodeToText shows as "未知".
        String code = LoginManager.getInstance().getUserInfo().getSex();
        if (StringUtils.isEmpty(code))
            code = "0";
        tv_sex.setText(sexCodeToText(code));

        // With no profile image URL, the bundled default header is shown and nothing is loaded.
        if (!StringUtils.isEmpty(LoginManager.getInstance().getUserInfo().getProfileimageurl())) {
            ImageLoader.loadImage(user_icon, LoginManager.getInstance().getUserInfo().getProfileimageurl());
        } else {
            user_icon.setImageResource(R.drawable.default_header);
        }

        initSexPicker();
    }

    // 更改性别
    @OnClick(R.id.tv_sex)
    void changeSex() {
        // The picker only updates tv_sex; nothing is sent until save reads that text back.
        sexPicker.show();
    }

    // 更改头像
    @OnClick(R.id.user_icon)
    void changeIcon() {
        AlbumHelper.selectImages(this, new AlbumHelper.SelectCallback() {
            @Override
            public void onSelected(List<AlbumHelper.AlbumItem> images) {
                // A cancelled or empty selection leaves the avatar unchanged, and when several
                // images are returned only the first is used.
                if (images == null || images.isEmpty()) {
                    return;
                }
                AlbumHelper.AlbumItem item = images.get(0);
                setIconFromPath(AccountSettingActivity.this, item.getPath());
            }
        }, true);
    }

    @OnClick(R.id.save)
    void save() {

        // On error the loading is dismissed below. On success it is left to reloadUserInfo, which
        // dismisses it once the reload finishes.
        showLoading("请稍等");
        // Nickname and signature are sent as typed, and the sex label is converted back to its
        // code, so "男" goes out as "1".
        PelvoBexHelper.getInstance()
                .modifyUserInfo(this, loginInfo.getUserid(),
                        edittext_name.getText().toString(),
                        sexTextToCode(tv_sex.getText().toString()),
                        edittext_sign.getText().toString(),
                        new OnSendListener() {
                            @Override
                            public void onSendSuccess(String results) {
                                Log.e("TAG", "results: " + results);
                                // Refreshes the cached user info so it matches the saved values;
                                // the keyboard is hidden and focus cleared once the request has
                                // succeeded.
                                reloadUserInfo();
                                KeyboardUtils.hideSoftInput(AccountSettingActivity.this);
                                edittext_sign.clearFocus();
                                edittext_name.clearFocus();
                            }

                            @Override
                            public void onSendError(String e) {
                                if (!StringUtils.isEmpty(e)) {
                                    ToastUtils.showShort(e);
                                }
                                dismissLoading();
                            }

                            @Override
                            public void onSendSuccess() {

                            }
                        });
    }

    /**
     * Built by initSexPicker at the end of onCreate; changeSex relies on it having been set.
     */
    private OptionsPickerView<String> sexPicker;

    /**
     * Uploads the file at path as the new avatar, but only when ImageFileUtils accepts it as an
     * image; otherwise a toast asks for a picture and nothing is sent.
     */
    public void setIconFromPath(Context context, String path) {
        Uri uri = Uri.fromFile(new File(path));
        if (uri == null) {
            return;
        }
        if (ImageFileUtils.isImageUri(context, uri)) {
            // Downsampled toward 120x120 before upload; if decoding yields null, the method
            // returns without showing the loading dialog or sending anything.
            final Bitmap bitmap = decodeSampledBitmap(path, 120, 120);
            if (bitmap != null) {
                showLoading("请稍等");
                // The upload name carries the current time in milliseconds, so uploads made at
                // different moments get different names.
                PelvoBexHelper.getInstance()
                        .modifyUserAvatar(this, loginInfo.getUserid(), bitmap, "images" + System.currentTimeMillis() + ".png", new OnSendListener() {
                            @Override
                            public void onSendSuccess(String results) {
                                // The locally decoded bitmap is shown at once; reloadUserInfo then
                                // refreshes the cache and dismisses the loading dialog.
                                user_icon.setImageBitmap(bitmap);
                                reloadUserInfo();
                            }

                            @Override
                            public void onSendSuccess() {

                            }

                            @Override
                            public void onSendError(String e) {
                                Log.e("AccountSettingActivity", "error: " + e);
                                ToastUtils.showShort("修改失败");
                                dismissLoading();
                            }
                        });
            }
        } else {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decodes the file twice: first only its bounds, to choose a sample size, then the pixels at
     * that size.
     */
    public static Bitmap decodeSampledBitmap(String pathName, int dstWidth, int dstHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        // Both divisions are between ints, so each ratio is the truncated quotient. For example, a
        // 500x300 image against 120x120 gives 4 and 2, and the larger value, 4, becomes
        // inSampleSize. dstWidth and dstHeight must be non-zero.
        int widthRatio = (int) Math.ceil(options.outWidth / dstWidth);
        int heightRatio = (int) Math.ceil(options.outHeight / dstHeight);

        // When both ratios are at most 1, as for an image no larger than the target, inSampleSize
        // keeps its default and the image decodes at full size.
        if (widthRatio > 1 || heightRatio > 1) {
            if (widthRatio > heightRatio) {
                options.inSampleSize = widthRatio;
            } else {
                options.inSampleSize = heightRatio;
            }
        }

        // Must be reset, or the second decode would again read only the bounds and return no
        // bitmap.
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(pathName, options);
    }

    private void initSexPicker() {
        sexPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Index 0 is "男" and any other index is "女", matching the order of the list given
                // to setPicker below.
                String sexText = options1 == 0 ? "男" : "女";
                tv_sex.setText(sexText);
            }
        }).setLayoutRes(R.layout.view_sex_picker, new com.bigkoo.pickerview.listener.CustomListener() {
            // Outside taps don't cancel this dialog, so it closes only through the two buttons
            // wired here.
            @Override
            public void customLayout(View v) {
                final TextView tvFinish = v.findViewById(R.id.tv_finish);
                final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // returnData passes the current selection to the select listener above
                        // before the dialog closes; cancel closes it without changing tv_sex.
                        sexPicker.returnData();
                        sexPicker.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sexPicker.dismiss();
                    }
                });
            }
        })
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();
        // The list has no "未知" entry, so once a sex is picked the screen cannot go back to code
        // "0".
        sexPicker.setPicker(Arrays.asList("男", "女"));
    }

    /**
     * Loads the user's info again and stores it in LoginManager. It owns dismissing the loading
     * dialog that save and setIconFromPath opened, on both success and error.
     */
    private void reloadUserInfo() {
        PelvoBexHelper.getInstance()
                .loadUserInfo(Utils.getApp(), loginInfo.getUserid(), new OnLoadInfoListener() {
                    @Override
                    public void loadSuccess(YDUserInfo ydUserInfo) {
                        ToastUtils.showShort("修改成功");
                        LoginManager.getInstance().updateUserInfo(ydUserInfo);
                        dismissLoading();
                    }

                    @Override
                    public void loadSuccess(String s) {
                        Log.d("AccountSettingActivity", "登陆成功 2");
                    }

                    @Override
                    public void loadError(String s) {
                        // The error path also dismisses the dialog, so the dialog never stays open
                        // after a reload.
                        ToastUtils.showShort("修改失败");
                        dismissLoading();
                    }
                });
    }

    /**
     * Maps the server's sex code to its label; null, empty, "0" and any unrecognised code all give
     * "未知".
     */
    private String sexCodeToText(String code) {
        if (StringUtils.isEmpty(code) || code.equals("0"))
            return "未知";
        else if (code.equals("1"))
            return "男";
        else if (code.equals("2"))
            return "女";

        return "未知";
    }

    /**
     * Inverse of sexCodeToText for the three labels; any other text, including null or empty, maps
     * to "0".
     */
    private String sexTextToCode(String text) {
        if (StringUtils.isEmpty(text) || text.equals("未知"))
            return "0";
        else if (text.equals("男"))
            return "1";
        else if (text.equals("女"))
            return "2";

        return "0";
    }
}
