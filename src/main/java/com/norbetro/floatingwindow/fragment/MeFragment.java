/*
 * Builds the settings and profile screen. It binds views with ButterKnife, mirrors three AppPrefs
 * switches and applies each change, shows the login state, and routes clicks to other screens, to
 * sharing, to an update check, to a group-join link and to a privacy page. Switch changes are
 * stored first and applied second, because the apply methods read the stored value back. Login
 * state is redrawn on create, on every start and on LOGIN_STATE_CHANGE events, which arrive only
 * between onStart and onStop while the fragment is registered with EventBus. The white-wallpaper
 * switch backs up the current wallpaper to a file and sets a screen-sized white bitmap on a
 * background task; turning it off restores the wallpaper from that file and deletes the file.
 */
package com.norbetro.floatingwindow.fragment;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvobex.paper.afsdk.bean.LoginInfo;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norbetro.base.AppDirectory;
import com.norbetro.base.prefs.AppPrefs;
import com.norbetro.core.manager.FloatingLayerManager;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.type.LayerType;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.action.FloatingSceneManager;
import com.norbetro.floatingwindow.action.LoginManager;
import com.norbetro.floatingwindow.action.UpdateHelper;
import com.norbetro.floatingwindow.activity.InvisibleAppListActivity;
import com.norbetro.floatingwindow.activity.SaveConfigActivity;
import com.norbetro.floatingwindow.activity.ScreenAdapterActivity;
import com.norbetro.floatingwindow.activity.ServiceAliveActivity;
import com.norbetro.floatingwindow.activity.WebViewActivity;
import com.norbetro.floatingwindow.activity.account.AccountSettingActivity;
import com.norbetro.floatingwindow.activity.account.LoginActivity;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.activity.resource.LocalResourceActivity;
import com.norbetro.floatingwindow.bean.remote.QQGroupInfo;
import com.norbetro.floatingwindow.dialog.ShareDialog;
import com.norbetro.floatingwindow.event.StateEvent;
import com.norbetro.floatingwindow.fragment.base.BaseFragment;
import com.norbetro.floatingwindow.remote.WallpaperApi;
import com.norbetro.floatingwindow.remote.bean.ResultModel;
import com.norbetro.floatingwindow.share.ShareHelper;
import com.norbetro.floatingwindow.view.LoginCell;
import com.norbetro.floatingwindow.view.SettingLabeCell;
import com.norbetro.floatingwindow.view.SettingSwitchCell;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment implements ShareDialog.OnShareListener, LoginCell.LoginListener,
        SettingSwitchCell.SwitchListener
{
    /**
     * Backup file name, appended to AppDirectory.getDirectory() by plain concatenation with no
     * separator added.
     */
    public static final String WhiteWallpaper = "WhiteWallpaper" + ".jpg";
    @BindView(R.id.main_me_log_out)
    SettingLabeCell settingLabeCell;
    @BindView(R.id.loginCell)
    LoginCell loginCell;
    @BindView(R.id.main_me_update)
    SettingLabeCell updateCell;
    @BindView(R.id.main_me_video_voice)
    SettingSwitchCell videoVoice;
    @BindView(R.id.main_me_mutil_effect)
    SettingSwitchCell mutilEffect;
    @BindView(R.id.main_me_white_paper)
    SettingSwitchCell whitePaper;
    @BindView(R.id.main_me_log_out_dividing)
    View logOutDividing;
    private LoginInfo loginInfo;
    /**
     * Receives the activity through init in onCreateView, so sharing works only once the view has
     * been created.
     */
    private ShareHelper shareHelper = new ShareHelper();
    /**
     * An empty value makes shareWallpaper return without sharing.
     */
    private String shareUrl = "http://share.example/share";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View inflate = inflater.inflate(R.layout.fragment_main_me, container, false);
        ButterKnife.bind(this, inflate);
        // Initial switch states come from the stored prefs and are set before the listeners are
        // attached, so restoring them on open does not reach onSwitchChanged through this
        // fragment.
        videoVoice.setSwitchSelected(AppPrefs.getVideoVoice());
        mutilEffect.setSwitchSelected(AppPrefs.getMultiEffect());
        whitePaper.setSwitchSelected(AppPrefs.getWhiteWallpaper());

        videoVoice.setListener(this);
        mutilEffect.setListener(this);
        whitePaper.setListener(this);

        loginCell.setListener(this);
        // First draw of the login state; onStart draws it again on every start.
        refreshLoginState();
        updateCell.setLabel("检查更新(当前版本:V" + AppUtils.getAppVersionName() + ")");
        shareHelper.init(getActivity());
        return inflate;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Paired with unregister in onStop; EventBus throws if the same subscriber registers
        // twice, so the pair must stay balanced. The refresh right after catches login changes
        // made while the fragment was unregistered.
        EventBus.getDefault().register(this);
        refreshLoginState();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.main_me_download)
    void onClickDownload()
    {
        LocalResourceActivity.start(getActivity());
    }


    @OnClick(R.id.main_me_saved)
    void onClickSavedConfig()
    {
        SaveConfigActivity.start(getActivity());
    }

    @OnClick(R.id.main_me_app_black_list)
    void onClickAppBlackList()
    {
        InvisibleAppListActivity.start(getActivity());
    }


    // 视频音效
    // 多效叠加

    @Override
    public void onSwitchChanged(SettingSwitchCell view)
    {
        // Each branch writes the pref before calling apply; applyMultiEffect and
        // applyWhiteWallpaper read the pref back, so swapping the order would apply the previous
        // value.
        if (view == videoVoice)
        {
            AppPrefs.setVideoVoice(view.getSwitchSelected());
            applyVoiceConfig();
        } else if (view == mutilEffect)
        {
            AppPrefs.setMultiEffect(view.getSwitchSelected());
            applyMultiEffect();
        } else if (view == whitePaper)
        {
            AppPrefs.setWhiteWallpaper(view.getSwitchSelected());
            applyWhiteWallpaper();
        }
    }


    private void applyVoiceConfig()
    {
        // Only a background-group layer of video type is resubmitted; any other type, or no layer
        // at all, leaves the scene untouched.
        FloatingLayerConfig videoLayer = FloatingSceneManager.getInstance().getLayer(LayerType.Group_Background);
        if (videoLayer != null && videoLayer.getType() == LayerType.BackgroundVideo)
        {
            FloatingLayerManager.updateLayerConfig(videoLayer);
        }
    }

    private void applyMultiEffect()
    {
        // Turning multi-effect on changes nothing here. Turning it off resets the scene only when
        // it holds more than one layer: 3 layers are reset, 1 layer is kept.
        final boolean multiEffect = AppPrefs.getMultiEffect();
        if (!multiEffect)
        {
            int layerCount = FloatingSceneManager.getInstance().getLayerCount();
            if (layerCount > 1)
            {
                FloatingSceneManager.getInstance().resetScene(getContext());
            }
        }
    }

    private void applyWhiteWallpaper()
    {
        // 当前桌面壁纸的备份路径
        final String whitePath = AppDirectory.getDirectory() +
                WhiteWallpaper;

        if (AppPrefs.getWhiteWallpaper())
        {
            @SuppressLint("StaticFieldLeak")
            AsyncTask<Void, Void, Void> mAsyncTask = new AsyncTask<Void, Void, Void>()
            {

                @Override
                protected Void doInBackground(Void... params)
                {
                    //设置纯白色壁纸
                    Bitmap bitmap = Bitmap.createBitmap(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(),
                            Bitmap.Config.ARGB_8888);
                    // Fills the screen-sized bitmap with opaque white; at ARGB_8888 each pixel
                    // takes 4 bytes, so a 1080 × 1920 screen needs 1080 × 1920 × 4 = 8,294,400
                    // bytes.
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(0xFFFFFFFF); // 填充颜色

                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(Utils.getApp());
                    Drawable drawable = wallpaperManager.getDrawable();
                    // A backup is written only when the current wallpaper comes back as a
                    // BitmapDrawable. Otherwise no file is made, the white image is still set, and
                    // turning the switch off later finds nothing to restore.
                    if (drawable instanceof BitmapDrawable)
                    {
                        Bitmap currentWallpaper = ((BitmapDrawable) drawable).getBitmap();
                        try
                        {
                            FileOutputStream fos = new FileOutputStream(whitePath);
                            currentWallpaper.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();
                        } catch (Exception e)
                        {
                            // Without its backup the wallpaper is kept, and "已设置" is not shown.
                            e.printStackTrace();
                            cancel(false);
                            return null;
                        }
                    }
                    try
                    {
                        // From API 24 the four-argument setBitmap with FLAG_SYSTEM targets only
                        // the home screen, and the null crop hint uses the whole bitmap; older
                        // versions offer only the single-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        {
                            wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                        } else
                        {
                            wallpaperManager.setBitmap(bitmap);
                        }
                    } catch (IOException e)
                    {
                        // A failed set is only logged; the task still finishes normally and
                        // onPostExecute shows its toast.
                        e.printStackTrace();
                    }

                    return null;
                }

                // AsyncTask calls onCancelled instead of this method after cancel, so the toast
                // appears only when the backup step did not fail.
                @Override
                protected void onPostExecute(Void aVoid)
                {
                    super.onPostExecute(aVoid);
                    ToastUtils.showShort("已设置");
                }
            };
            mAsyncTask.execute();

        } else
        {

            @SuppressLint("StaticFieldLeak")
            AsyncTask<Void, Void, Void> mAsyncTask = new AsyncTask<Void, Void, Void>()
            {

                @Override
                protected Void doInBackground(Void... params)
                {
                    // 恢复壁纸
                    boolean exists = FileUtils.isFileExists(whitePath);
                    // With no backup file nothing is restored, yet the task finishes normally and
                    // its toast is still shown.
                    if (exists)
                    {
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(Utils.getApp());
                        Bitmap decodeFile = BitmapFactory.decodeFile(whitePath);
                        if (decodeFile == null)
                        {
                            // An unreadable backup restores nothing, and "恢复" is not shown.
                            cancel(false);
                            return null;
                        }
                        try
                        {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                            {
                                wallpaperManager.setBitmap(decodeFile, null, true, WallpaperManager.FLAG_SYSTEM);
                            } else
                            {
                                wallpaperManager.setBitmap(decodeFile);
                            }
                            // Recycling frees the decoded pixels once they are handed over. The
                            // file is deleted only after a successful set, so an IOException
                            // leaves the backup in place.
                            decodeFile.recycle();
                            FileUtils.delete(whitePath);
                        } catch (IOException e)
                        {
                            e.printStackTrace();
                        }

                    }

                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid)
                {
                    super.onPostExecute(aVoid);
                    ToastUtils.showShort("恢复");
                }
            };
            mAsyncTask.execute();

        }
    }

    @OnClick(R.id.main_me_service_alive)
    void onClickServiceAlive()
    {
        ServiceAliveActivity.start(getActivity());
    }


    @Override
    public void onLogin()
    {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.main_me_log_out)
    public void logout()
    {
        // The view switches to logged-out directly here instead of waiting for a state event.
        LoginManager.getInstance().logout();
        showLoggedOut();
        ToastUtils.showShort("账号已退出");
    }

    private void refreshLoginState()
    {
        // The log-out cell and its divider are visible only while logged in.
        if (LoginManager.getInstance().isLoggedIn())
        {
            showLoggedIn();
        } else
        {
            showLoggedOut();
        }
        this.loginInfo = LoginManager.getInstance().getLoginInfo();
    }

    private void showLoggedOut()
    {
        settingLabeCell.setVisibility(View.GONE);
        logOutDividing.setVisibility(View.GONE);
        loginCell.showVisitor();
    }

    private void showLoggedIn()
    {
        settingLabeCell.setVisibility(View.VISIBLE);
        logOutDividing.setVisibility(View.VISIBLE);
        loginCell.showUserInfo(LoginManager.getInstance().getUserInfo());
    }


    @Override
    public void onAccountSetting()
    {
        Intent intent = new Intent(getActivity(), AccountSettingActivity.class);
        getActivity().startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateChange(StateEvent event)
    {
        // Other event types are ignored.
        if (event.getType() == StateEvent.LOGIN_STATE_CHANGE)
        {
            refreshLoginState();
        }
    }


    @OnClick(R.id.main_me_share)
    void clickShare()
    {
        // Choosing a target in the dialog calls back onShare with that target's type constant.
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.setListener(this);
        shareDialog.show();
    }

    // 屏幕适配
    @OnClick(R.id.main_me_screen_adapt)
    void main_me_screen_adapt()
    {
        ScreenAdapterActivity.start(getActivity());
    }


    // QQ 群组
    @OnClick(R.id.main_me_qq_group)
    void clickQQGroup()
    {
        // The check runs before progress is shown, so a missing client produces only a toast.
        if (!isQQInstalled(getActivity()))
        {
            ToastUtils.showShort("未检测到QQ，请安装QQ后再尝试");
            return;
        }

        showProgress("请稍等");
        // The fetch runs on an IO thread. Both onSuccess and onFail hide the progress indicator,
        // and a result with no data closes it without opening anything.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<ResultModel<QQGroupInfo>>()
        {

            @Override
            public ResultModel<QQGroupInfo> doInBackground() throws Throwable
            {
                return WallpaperApi.fetchQQGroupInfo();
            }

            @Override
            public void onSuccess(ResultModel<QQGroupInfo> qqGroupInfoResultModel)
            {
                hideProgress();
                QQGroupInfo data = qqGroupInfoResultModel.getData();
                if (data != null)
                {
                    openQQGroup(data);
                }
            }

            @Override
            public void onFail(Throwable throwable)
            {
                hideProgress();
            }
        });
    }

    private void openQQGroup(QQGroupInfo qqGroupInfo)
    {
        if (qqGroupInfo == null)
        {
            return;
        }

        // The link is the server's url and key joined with no separator.
        Uri uri =
                Uri.parse(qqGroupInfo.getUrl() + qqGroupInfo.getKey());
        boolean success = openUri(getActivity(), uri);
        if (!success)
        {
            ToastUtils.showShort("QQ打开失败");
        } else
        {
            ToastUtils.showShort("开始跳转QQ");
        }
    }

    @OnClick(R.id.main_me_update)
    void clickCheckUpdate()
    {

        // Assumes the host activity is a BaseActivity; any other host makes this cast throw
        // ClassCastException.
        UpdateHelper.checkUpdate((BaseActivity) getActivity());

    }

    /**
     * 判断 用户是否安装QQ客户端
     */
    public static boolean isQQInstalled(Context context)
    {
        // Scans every installed package for either of two package names, ignoring case; a null
        // list counts as not installed.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        if (installedPackages != null)
        {
            for (int i = 0; i < installedPackages.size(); i++)
            {
                String pn = installedPackages.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.qqlite")
                        || pn.equalsIgnoreCase("com.tencent.mobileqq"))
                {
                    return true;
                }
            }
        }
        return false;
    }


    private static boolean openUri(Context context, Uri uri)
    {
        Intent it = new Intent();
        it.setData(uri);
        // NEW_TASK lets this static helper start the activity from any Context, not only from an
        // Activity.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Any failure to start, such as no app handling the URI, makes the method return false
        // instead of throwing.
        try
        {
            context.startActivity(it);
        } catch (Exception e)
        {
            return false;
        }
        return true;
    }

    // 常见问题
    @OnClick(R.id.main_me_question)
    void clickQuestion()
    {
        WebViewActivity.start(getActivity(), "常见问题", getString(R.string.guide_question_url));

    }


    // 分享
    @Override
    public void onShare(int type)
    {
        shareWallpaper(type);
    }


    private void shareWallpaper(int shareType)
    {
        // Unknown share types fall to the default branch and do nothing.
        if (StringUtils.isEmpty(shareUrl))
        {
            return;
        }
        switch (shareType)
        {
            case ShareDialog.SHARE_WX_FRIEND:
                // This target takes a decoded Bitmap; the next two take a file path from
                // loadShareIconPath, and the last puts the link inside the text.
                shareHelper.shareWebpage("OMG!这个壁纸也太酷了吧!", "召唤你的好友快来下载吧", loadShareIcon(), shareUrl);
                break;
            case ShareDialog.SHARE_QQ_FRIENT:
                shareHelper.shareToQq("OMG!这个壁纸也太酷了吧!", "召唤你的好友快来下载吧", loadShareIconPath(), shareUrl);
                break;
            case ShareDialog.SHARE_QQ_ZONE:
                shareHelper.shareToQzone("OMG!这个壁纸也太酷了吧!", "召唤你的好友快来下载吧", loadShareIconPath(), shareUrl);
                break;
            case ShareDialog.SHARE_SINA_WEIBO:
                shareHelper.shareImageToWeibo(loadSinaShareIcon(), "OMG!这个壁纸也太酷了吧!\n召唤你的好友快来下载吧\n\n" + shareUrl);
                break;
            default:
                break;
        }
    }


    private Bitmap loadShareIcon()
    {
        return BitmapFactory.decodeResource(getResources(), R.drawable.share_icon);
    }

    private Bitmap loadSinaShareIcon()
    {
        return BitmapFactory.decodeResource(getResources(), R.drawable.share_sina);
    }


    private String loadShareIconPath()
    {
        // The file name includes the app version, so each version writes its own copy once and
        // reuses it afterwards. If saving fails, that call returns an empty path and the next call
        // tries to save again.
        String fileName = AppDirectory.getDirectory() +
                AppUtils.getAppVersionName() + "_share_app_icon.png";
        if (!FileUtils.isFileExists(fileName))
        {
            if (!ImageUtils.save(loadShareIcon(), fileName, Bitmap.CompressFormat.PNG))
            {
                return "";
            }
        }
        return fileName;
    }


    @OnClick(R.id.main_me_privacy)
    void onClickPrivacy()
    {
        // When connected, the remote privacy page opens through start; offline, the bundled page
        // goes through launch.
        if (NetworkUtils.isConnected())
        {
            WebViewActivity.start(getActivity(), "隐私政策", getString(R.string.privacy_url));
        } else
        {
            WebViewActivity.launch(getActivity(), "隐私政策", getString(R.string.local_privacy));
        }

    }
}
