/*
 * Shows push notifications one at a time in a floating window at the top of the screen.
 * enqueueNotification starts the service with an intent, and onStartCommand appends the bean to a
 * FIFO queue; if nothing is on screen, it attaches the window and shows the bean at once. A
 * main-looper timer hides each notification after 3.5 seconds. The end of the disappear animation
 * then shows the next queued bean or, when the queue is empty, removes the window and stops the
 * service. The field current holds the shown bean and also serves as the showing flag, and it is
 * cleared when hiding starts.
 */
package com.norbetro.floatingwindow.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.StringUtils;
import com.norbetro.core.window.FloatingViewManager;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.RouterActivity;
import com.norbetro.floatingwindow.bean.remote.PushBean;
import com.norbetro.floatingwindow.push.view.NotificationFloatingView;
import com.norbetro.floatingwindow.push.view.NotificationContentView;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮弹窗通知
 */
public class PushFloatNotificationService extends Service {

    public static final String ACTION_ADD_NOTIFICATION = "ACTION_ADD_NOTIFICATION";
    public static final String NOTIFICATION = "NOTIFICATION";

    /**
     * A single shared instance, so that cancelDismiss can remove exactly the pending timer with
     * removeCallbacks.
     */
    private Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismissCurrent();
        }
    };

    /**
     * 入队一条通知
     *
     * @param context 上下文
     * @param pushBean 通知内容
     */
    public static void enqueueNotification(Context context, PushBean pushBean) {
        Intent intent = new Intent(context, PushFloatNotificationService.class);
        intent.setAction(ACTION_ADD_NOTIFICATION);
        intent.putExtra(NOTIFICATION, pushBean);
        context.startService(intent);
    }

    private Context context;
    /**
     * 当前显示的通知
     */
    private PushBean current;
    /**
     * 窗口管理
     */
    private FloatingViewManager floatManager;
    /**
     * 等待显示通知
     */
    private List<PushBean> queue;
    /**
     * 控制延时消失
     */
    private Handler handler;
    /**
     * 悬浮窗口
     */
    private NotificationFloatingView floatingView;
    /**
     * 窗口参数
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * 悬浮窗口内容视图
     */
    private NotificationContentView contentView;
    /**
     * 悬浮视图是否已经添加过了
     */
    private boolean attached;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initialize(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service, and intents with any other
        // action are ignored.
        if (intent != null && !StringUtils.isEmpty(intent.getAction()) && intent.getAction().equals(ACTION_ADD_NOTIFICATION)) {
            addToQueue(intent.getParcelableExtra(NOTIFICATION));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 初始化面板
     */
    public void initialize(Context context) {
        this.context = context;
        queue = new ArrayList<>();
        // Timers and window removal run on the main looper, so dismissTask and detachView touch
        // views on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        floatManager = FloatingViewManager.getInstance(context);
        floatingView = new NotificationFloatingView(context);
        floatingView.setCloseListener(new NotificationFloatingView.CloseListener() {
            @Override
            public void onDismiss() {
                PushFloatNotificationService.this.clearAll();
            }

            @Override
            public void onOpen() {
                // Must run before clearAll, which sets current to null. It is null already while
                // the hide animation plays after the dismiss timer fired.
                if (current != null) {
                    openAction(current);
                }
                PushFloatNotificationService.this.clearAll();
            }
        });
    }

    /**
     * 添加到显示队列
     *
     * @param notification 通知
     */
    public void addToQueue(PushBean notification) {
        queue.add(notification);
        // While a notification is visible, the new bean waits in the queue for the disappear
        // animation's end to show it. Example: A arrives and shows; B arrives and waits; A's 3.5 s
        // timer fires and A fades out; the end of A's animation calls showNext, which shows B.
        // Because current is cleared as soon as hiding starts, a bean that arrives during the fade
        // is shown at once.
        if (!isShowing()) {
            attachView();
            showNext();
        }
    }

    /**
     * 获取下一条等待显示的通知，如果没有则返回 null
     */
    private PushBean pollNext() {
        // Takes from the front of the queue, so notifications show in arrival order; returns null
        // when the queue is empty.
        if (!queue.isEmpty()) {
            PushBean pushBean = queue.get(0);
            queue.remove(0);
            return pushBean;
        }
        return null;
    }

    /**
     * 展示等待队列中的通知
     */
    public void showNext() {
        PushBean next = pollNext();
        if (next == null) {
            return;
        }
        // 如果现在有展示的弹窗，把它消除
        if (isShowing()) {
            dismissCurrent();
        }
        // current must be set before the content update, because updateContentView reads the
        // title, icon and content from it.
        current = next;
        updateContentView();
        playAppearAnimation();
        scheduleDismiss();
    }

    /**
     * 隐藏当前通知
     */
    public void dismissCurrent() {
        if (isShowing()) {
            // current is cleared right after the animation starts, so isShowing is already false
            // when onCurrentHidden runs at the animation's end. The timer is cancelled whether or
            // not anything was showing.
            playDisappearAnimation();
            current = null;
        }
        cancelDismiss();
    }

    /**
     * 清除所有的通知队列
     */
    public void clearAll() {
        // The queue is emptied before hiding, so the animation's end finds nothing left, removes
        // the window and stops the service.
        queue.clear();
        dismissCurrent();
    }

    /**
     * 更新当前通知内容
     */
    private void updateContentView() {
        // Created once and reused for every notification; it fills the floating view's width and
        // takes its own content height.
        if (contentView == null) {
            contentView = new NotificationContentView(context);
            floatingView.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        contentView.setContent(current.getContent());
        contentView.setIcon(current.getIcon());
        contentView.setTitle(current.getTitle());
    }

    /**
     * 当前这条通知被隐藏完成
     */
    private void onCurrentHidden() {
        // Runs when a disappear animation ends. If a newer notification was shown during the fade,
        // current is set and nothing happens here.
        if (!isShowing()) {
            // 没有更多，从窗口管理移除悬浮视图
            if (queue.isEmpty()) {
                detachView();
                // stopSelf ends the service until enqueueNotification starts it again, which runs
                // onCreate and builds fresh state.
                stopSelf();
            } else {
                showNext();
            }
        }
    }

    /**
     * 添加视图显示窗口
     */
    private void attachView() {
        // The attached flag stops the same view from being added to the window twice while
        // notifications follow one another.
        if (!attached) {
            floatManager.addView(floatingView, getLayoutParams());
            attached = true;
        }
    }

    /**
     * 从窗口移除视图
     */
    private void detachView() {
        if (attached) {
            // Removal runs later from the main looper's queue, while attached is cleared
            // immediately.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    floatManager.removeView(floatingView);
                }
            });
            attached = false;
        }
    }

    // 播放出现动画
    private void playAppearAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.notification_appear);
        contentView.startAnimation(animation);
    }

    // 播放消失动画
    private void playDisappearAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.notification_disappear);
        contentView.startAnimation(animation);
        // onCurrentHidden is called only from here, so the next notification, or the window's
        // removal, waits for this animation to finish.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onCurrentHidden();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    // 当前是否有正在展示的通知
    private boolean isShowing() {
        return current != null;
    }

    // 获取窗口参数
    private WindowManager.LayoutParams getLayoutParams() {
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            // Not focusable and not touch modal: the window takes no key focus, and touches
            // outside it reach the apps behind.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.gravity = Gravity.TOP;
            layoutParams.format = PixelFormat.TRANSPARENT;
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            // From Android O on, the overlay type replaces TYPE_PHONE for app windows drawn over
            // other apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return layoutParams;
    }

    // 预约当前通知消除
    private void scheduleDismiss() {
        cancelDismiss();
        // dismissTask hides the notification 3500 ms after it appears. Cancelling first leaves at
        // most one timer pending.
        handler.postDelayed(dismissTask, 3500);
    }

    // 取消预约的消除
    private void cancelDismiss() {
        handler.removeCallbacks(dismissTask);
    }

    // 打开通知绑定的路由
    private void openAction(PushBean pushBean) {
        RouterActivity.start(Utils.getApp(), pushBean.getAction());
    }
}
