/*
 * Receives custom push messages and parses their JSON text into a PushBean. When parsing yields an
 * object, it queues the bean for the floating notification window, raises the stored unread count
 * by one and posts a notification-state event.
 */
package com.norbetro.floatingwindow.push;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.norbetro.base.prefs.AppPrefs;
import com.norbetro.floatingwindow.bean.remote.PushBean;
import com.norbetro.floatingwindow.event.StateEvent;

import org.greenrobot.eventbus.EventBus;

public class JPushReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        String content = customMessage.message;
        PushBean pushBean = JSON.parseObject(content, PushBean.class);
        // A null parse result skips all three steps, so the unread count only goes up for messages
        // that were actually queued.
        if (pushBean != null) {
            PushFloatNotificationService.enqueueNotification(context, pushBean);
            AppPrefs.setUnreadPushCount(AppPrefs.getUnreadPushCount() + 1);
            EventBus.getDefault().post(new StateEvent(StateEvent.NOTIFICATION_STATE_CHANGE));
        }
    }

}
