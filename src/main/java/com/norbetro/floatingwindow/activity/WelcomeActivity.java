/*
 * Splash screen that waits briefly for an ad and then opens MainActivity. A 3-second fallback is
 * posted on creation. If permissions are granted, one ad is fetched on an IO thread and shown
 * either as a clickable image with its own 5-second countdown or through the splash ad SDK; either
 * way the fallback is cancelled. Skip, ad click, countdown end, fetch failure, SDK no-fill and
 * dismissal all leave through goToMain, which stops the timers first. The adClicked flag is shared
 * by lifecycle callbacks and the SDK listener to decide when returning from an ad should leave the
 * splash.
 */
package com.norbetro.floatingwindow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.pacific.timer.Rx2Timer;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.norbetro.base.permission.PermissionUtils;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.action.SchemeRouter;
import com.norbetro.floatingwindow.bean.remote.AdvertisingBean;
import com.norbetro.floatingwindow.remote.WallpaperApi;
import com.norbetro.floatingwindow.remote.bean.PageListModel;
import com.norbetro.floatingwindow.remote.bean.ResultModel;
import com.norbetro.floatingwindow.util.ImageLoader;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends Activity implements SplashADListener {
    @BindView(R.id.loading_default_bg)
    ImageView loading_default_bg;
    @BindView(R.id.launcher_bottom)
    ImageView launcher_bottom;

    @BindView(R.id.iv_splash_ad)
    ImageView iv_splash_ad;
    @BindView(R.id.ad_tagh)
    TextView ad_tagh;
    @BindView(R.id.splash_ad_container)
    FrameLayout splash_ad_container;

    /**
     * Holds the SDK object, which renders into splash_ad_container and reports back through the
     * listener methods below.
     */
    private SplashAD splashAd;

    /**
     * Also changed by onPause, onResume and finishIfAdDone, not only by clicks. It works as a
     * two-step latch: the first trigger arms it, and the second goes to the main screen.
     */
    public boolean adClicked = false;
    /**
     * Fallback delay in milliseconds before leaving without an ad.
     */
    public static final int AD_LOADING = 3 * 1000;

    Handler handler = new Handler();

    private Rx2Timer countdown;

    private AdvertisingBean advertisement;

    /**
     * Seconds the image ad stays up, and also the number of timer ticks taken.
     */
    public static final int AD_SHOW_SECTION = 5;

    private Runnable skipRunnable = new Runnable() {
        @Override
        public void run() {
            goToMain();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        // Posted before the ad request so the screen still leaves if the request stalls or returns
        // nothing; showing an ad removes it.
        handler.postDelayed(skipRunnable, AD_LOADING);

        // Without the required permissions no ad is requested, and only the fallback timer moves
        // things on.
        if (PermissionUtils.hasRequiredPermissions(this)) {
            loadAd();
        }
    }

    @OnClick(R.id.ad_tagh)
    void skipAd() {
        goToMain();
    }

    @OnClick(R.id.iv_splash_ad)
    void clickAd() {
        goToMain();
        // goToMain runs first, so the main screen starts and this activity finishes before the
        // ad's action is routed. advertisement is set by showImageAd.
        SchemeRouter.getInstance().route(this, advertisement.getAction());
    }

    private void loadAd() {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<ResultModel<PageListModel<AdvertisingBean>>>() {
            @Override
            public ResultModel<PageListModel<AdvertisingBean>> doInBackground() throws Throwable {
                return WallpaperApi.fetchAds(0, 1, 1);
            }

            @Override
            public void onSuccess(ResultModel<PageListModel<AdvertisingBean>> result) {
                // This callback runs after the IO task. By then the fallback may already have
                // finished the activity, so a late result is dropped.
                if (isDestroyed()) {
                    return;
                }
                // A null, failed or empty result shows nothing and leaves the fallback timer to
                // move on. Only the first item of the list is used.
                if (result != null && result.isOk() && result.getData().getList() != null && result.getData().getList().size() > 0) {
                    showAd(result.getData().getList().get(0));
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                goToMain();
            }
        });
    }

    private void showAd(AdvertisingBean advertisement) {
        // Source 0 shows an image from the ad's URL, and 1 hands off to the SDK. Any other value
        // is ignored, leaving the fallback running.
        switch (advertisement.getSourceID()) {
            case 0:
                showImageAd(advertisement);
                break;
            case 1:
                showGdtAd(advertisement);
                break;
            default:
                break;
        }
    }

    private void showGdtAd(AdvertisingBean advertisement) {
        String gdtAppKey = "";
        String gdtPosId = "";
        try {
            // For SDK ads the action field holds JSON with the app id and placement id. Malformed
            // JSON or a missing key leaves a value empty, and the method returns without
            // cancelling the fallback.
            JSONObject jsonObject = new JSONObject(advertisement.getAction());
            gdtAppKey = jsonObject.optString("GDT_APPID");
            gdtPosId = jsonObject.optString("GDT_SplashPosID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (StringUtils.isEmpty(gdtAppKey) || StringUtils.isEmpty(gdtPosId)) {
            return;
        }
        // Cancelled before the SDK takes over so the fallback cannot cut its splash short; from
        // here the SDK callbacks decide the exit.
        cancelCountdown();
        // ad_tagh is given to the SDK as its skip view, and onADTick keeps its text current.
        splashAd = new SplashAD(this, splash_ad_container, ad_tagh, gdtAppKey, gdtPosId, this, 0);
    }

    private void showImageAd(AdvertisingBean advertisement) {
        // Stops the fallback before the image and its own countdown take over.
        cancelCountdown();
        loading_default_bg.setVisibility(View.INVISIBLE);
        launcher_bottom.setVisibility(View.VISIBLE);
        ad_tagh.setVisibility(View.VISIBLE);
        iv_splash_ad.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(iv_splash_ad, advertisement.getImgUrl());
        startCountdown();
        updateSkipText(AD_SHOW_SECTION);
        // Stored for clickAd, which routes to this ad's action.
        this.advertisement = advertisement;
    }

    private void startCountdown() {
        if (countdown == null) {
            // Built once and reused; restart begins a fresh run of AD_SHOW_SECTION one-second
            // ticks.
            countdown = Rx2Timer.builder()
                    .period(1000)
                    .take(AD_SHOW_SECTION)
                    .unit(TimeUnit.MILLISECONDS)
                    .onEmit(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            // The code treats 0 as the final tick and leaves; any other value is
                            // shown as the seconds remaining.
                            if (aLong == 0) {
                                goToMain();
                            } else {
                                updateSkipText(aLong);
                            }
                        }
                    }).build();
        }
        countdown.restart();
    }

    private void cancelCountdown() {
        // The posted fallback must be removed on every exit, or it could start MainActivity again
        // after the screen has already left.
        handler.removeCallbacks(skipRunnable);
        if (countdown != null) {
            countdown.stop();
        }
    }

    private void updateSkipText(long time) {
        ad_tagh.setText("广告 | " + time + "s");
    }

    void goToMain() {
        // Both timers are cancelled first so neither fires after this activity finishes.
        cancelCountdown();
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing resets the latch, so the next resume arms it instead of leaving.
        adClicked = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Together with onADDismissed, this makes the splash leave only once both events have
        // happened, whichever comes second. Example: the user opens an ad page (pause clears the
        // flag), the SDK dismisses meanwhile (finishIfAdDone arms it), and on return this resume
        // sees true and leaves.
        if (adClicked) {
            finishIfAdDone();
        }
        // Arms the latch, so a dismissal arriving while in the foreground leaves at once.
        adClicked = true;
    }

    @Override
    public void onADDismissed() {
        finishIfAdDone();
    }

    @Override
    public void onNoAD(final AdError error) {
        goToMain();
    }

    @Override
    public void onADPresent() {
        if (isDestroyed()) {
            return;
        }
        loading_default_bg.setVisibility(View.INVISIBLE);
        launcher_bottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onADClicked() {
        adClicked = true;
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        if (ad_tagh.getVisibility() != View.VISIBLE) {
            ad_tagh.setVisibility(View.VISIBLE);
        }
        // Rounds the remaining time up to whole seconds, e.g. 4200 ms shows as 5 s and 4000 ms as
        // 4 s.
        int second = (int) Math.ceil(millisUntilFinished * 1.0 / 1000);
        ad_tagh.setText("广告 | " + second + "s");
    }

    @Override
    public void onADExposure() {
        Log.i("WelcomeActivity", "SplashADExposure");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键和 Home 键
        return (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
                || super.onKeyDown(keyCode, event);
    }

    /**
     * The first call only arms the latch; the next call while it is still set leaves.
     */
    private void finishIfAdDone() {
        if (adClicked) {
            goToMain();
        } else {
            adClicked = true;
        }
    }
}
