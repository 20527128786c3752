/*
 * Manages one overlay view. bind stores a config, makes the view visible, sizes and places it as
 * fractions of the screen, and reapplies subclass content only when the config's source time
 * changes. attachTo inserts the view into a container at a given order and, after the first layout
 * pass, binds again with the latest config, since sizing works only once the view holds
 * FrameLayout params. hide forgets the applied source time so that the next bind reapplies
 * content; release also detaches the view and drops it, after which bind only stores the config.
 */
package com.norbetro.core.display.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.norbetro.base.permission.MainThreadHandler;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.listener.AppFilter;

public abstract class BaseLayer<T extends View> {

    public static final float MAX_ALPHA_BACKGROUND = 0.9f;

    public static final float MAX_ALPHA_FULL = 1.0F;

    public static final float MAX_ALPHA_FOREGROUND = 0.8f;

    /**
     * Screen size is read once, at construction. Subclasses may override the getters, and layout
     * and position go through those getters.
     */
    private int screenWidth = ScreenUtils.getScreenWidth();
    private int screenHeight = ScreenUtils.getScreenHeight();

    private int layerType;
    protected long lastSrcTime = 0; // 已应用内容对应的源时间，变更时重新应用内容
    protected T view = null;
    protected float alpha;
    protected FloatingLayerConfig config = null;

    public BaseLayer(Context context, int type, float alpha) {
        this.layerType = type;
        this.alpha = alpha;
    }

    public void bind(FloatingLayerConfig config) {
        this.config = config;
        // The config is kept even when there is no view, so a later bind or the post-layout rebind
        // uses it.
        if (view == null) {
            return;
        }

        view.setVisibility(View.VISIBLE);

        applyLayout(config);

        applyIfChanged(config);
    }

    public void attachTo(ViewGroup container, int order) {
        if (view == null || container == null) {
            return;
        }

        int index = order;

        // Example: a container with 3 children gives index 3, or 2 if this view is one of them.
        if (order < 0 || order == Integer.MAX_VALUE) { // 默认追加到末尾
            // The end as it is after addViewAt takes the view out, if it is already in here.
            index = container.getChildCount() - (view.getParent() == container ? 1 : 0);
        }

        addViewAt(container, index);

        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself on the first layout change, so each attachTo call
                // rebinds once. The rebind is posted with zero delay rather than run inside the
                // layout callback.
                view.removeOnLayoutChangeListener(this);
                MainThreadHandler.postTaskDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (config != null) {
                            bind(config);
                        }
                    }
                }, 0L);
            }
        });
    }

    private void addViewAt(ViewGroup container, int index) {
        if (container == null || view == null) {
            return;
        }

        int currentIndex = container.indexOfChild(this.view);
        if (currentIndex == index) { // Already in the correct position in the hierarchy.
            return;
        }

        // Removing the view from whatever parent it has first keeps addView from failing on a view
        // that already has a parent.
        detachView(); // 已经添加的先取消添加
        try {
            container.addView(this.view, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        lastSrcTime = 0;
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public void release() {
        hide();
        detachView();
        view = null;
    }

    private void detachView() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public T getView() {
        return view;
    }

    private void applyLayout(FloatingLayerConfig config) {
        if (view == null || config == null) {
            return;
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();

        // Plain ViewGroup params, or no params at all before the view is attached, end layout
        // here, so size and position wait for a later bind.
        if (!(params instanceof FrameLayout.LayoutParams)) {
            return;
        }

        FrameLayout.LayoutParams target = (FrameLayout.LayoutParams) params;
        if (config.isWrapContent()) {
            target.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            target.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        } else {
            // 给定的宽高比例通常是屏幕宽度/高度
            target.width = (int) (getScreenWidth() * config.getWidthPercent());
            // Example: screen height 2340 and heightPercent 0.5 give 1170 px; width is worked out
            // the same way.
            target.height = (int) (getScreenHeight() * config.getHeightPercent());
        }

        view.setLayoutParams(target);
        applyPosition(config);
    }

    /**
     * 定位处理
     */
    protected void applyPosition(FloatingLayerConfig config) {
        view.setX(getScreenWidth() * config.getLeftPercent());
        view.setY(getScreenHeight() * config.getTopPercent());
        // Config alpha scales the layer's maximum, e.g. 0.5 x 0.9 gives 0.45.
        view.setAlpha(config.getAlphaPercent() * alpha);
    }

    protected abstract void applyContent(FloatingLayerConfig config);

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    protected void applyIfChanged(FloatingLayerConfig config) {
        if (view == null || config == null) {
            return;
        }

        // 配置变更，重新绑定
        if (lastSrcTime == 0 || config.getSrcTime() != lastSrcTime) {
            try {
                applyContent(config);

                // Zero means nothing has been applied yet. If applyContent throws, this line is
                // skipped and lastSrcTime keeps its value, so the next bind tries again.
                lastSrcTime = config.getSrcTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getLayerType() {
        return layerType;
    }

    /**
     * App进程切换监听
     */
    public void onAppChanged(String packageName, AppFilter appFilter) {
        // 子类特定实现该逻辑，其余的可不必实现该接口
    }
}
