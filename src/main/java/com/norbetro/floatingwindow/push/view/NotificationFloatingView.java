/*
 * A FrameLayout that passes every touch to a GestureDetector and turns two gestures into
 * callbacks: a single tap calls onOpen, and a fast upward fling calls onDismiss on the listener
 * set through setCloseListener. Other gestures do nothing.
 */
package com.norbetro.floatingwindow.push.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 通知悬浮视图
 */
public class NotificationFloatingView extends FrameLayout implements GestureDetector.OnGestureListener {

    private CloseListener closeListener;
    /**
     * Created in the field initializer with this view as its listener; this constructor form uses
     * the current thread's Looper, so the view must be built on a thread that has one.
     */
    private GestureDetector gestureDetector = new GestureDetector(this);

    public NotificationFloatingView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // With no listener set, the tap is still consumed but does nothing.
        if (closeListener != null) {
            closeListener.onOpen();
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Negative velocity is upward, in pixels per second; only an upward fling faster than 1500
        // dismisses.
        if (velocityY < -1500) {
            if (closeListener != null) {
                closeListener.onDismiss();
            }
            return true;
        }
        return false;
    }

    /**
     * onDismiss fires on the upward fling, onOpen on a single tap.
     */
    public interface CloseListener {

        void onDismiss();

        void onOpen();

    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

}
