/*
 * Keeps a set of visual effect layers in system overlay windows. A full-screen, touch-through
 * container holds most layers, while clock-group layers each get their own draggable window.
 * update() passes configs to applyConfigs, which creates or reuses one layer per type, drops types
 * no longer listed and binds configs, then adds the container window and starts foreground-app
 * watching. Foreground changes and container relayouts both end in updateLayoutParams, which hides
 * the windows when the current app is not allowed or the display is landscape. init must run
 * before any other instance method, and release tears down what update built.
 */
package com.norbetro.core.manager;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norbetro.base.prefs.AppPrefs;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.display.FloatingLayerFactory;
import com.norbetro.core.display.base.BaseLayer;
import com.norbetro.core.display.base.ClockLayer;
import com.norbetro.core.display.media.VideoLayer;
import com.norbetro.core.window.FloatingViewManager;
import com.norbetro.core.listener.AppFilter;
import com.norbetro.core.listener.ForegroundAppWatcher;
import com.norbetro.core.type.LayerType;
import com.norbetro.core.view.WXThemeView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 特效管理器，负责特效层的初始化，显示，更新，隐藏，释放等操作，内部持有一个特效层主View，用于承载特效层的显示。
 */
public class FloatingLayerManager implements ForegroundAppWatcher.ForegroundListener {

  /**
   * These three are static and shared by every instance; release() clears layers and
   * lastConfigs for all of them.
   */
  private static AppFilter appFilter; //前后台监听到的App管理
  /**
   * Kept so update(null, ...) can replay the last list. release sets it to null.
   */
  private static List<FloatingLayerConfig> lastConfigs; // 读取到的特效数据列表
  /**
   * Keyed by the full layer type, so two configs of one type share a single layer, and during a
   * full refresh the later config's bind wins.
   */
  private static SparseArray<BaseLayer> layers = new SparseArray<>(); //按类型保存的特效层

  private FrameLayout container;                      //特效主View，承载所有的特效的层级分组
  private FloatingViewManager windowHelper;           //特效窗口管理器
  private WindowManager.LayoutParams containerParams; //特效主View的布局参数

  private View clockView; //可拖动的时钟View及其布局参数

  private WindowManager.LayoutParams clockParams;


  /**
   * Set only after windowHelper.addView succeeds. It guards container updates and prevents adding
   * the window twice.
   */
  private boolean attached = false; //是否屏显

  /**
   * Starts true so layers are placed on screen before the first foreground callback arrives.
   */
  private boolean allowed = true; //app是否为白名单中的对象

  private boolean portrait = true;  //是否为竖屏

  /**
   * Built once on the first clock attach. Zero alpha and not touchable, it hides the clock window
   * while keeping the clock's position.
   */
  private WindowManager.LayoutParams hiddenParams;

  private View.OnLayoutChangeListener layoutListener;

    /*
     * 监听控制部分
     */
  ForegroundAppWatcher watcher;
  /**
   * Captured once in init. Drag bounds and the off-screen hiding offset use these values, and they
   * are not re-read on rotation.
   */
  int screenWidth, screenHeight;

  /********************************************** manager *********************************************/

  /**
   * 初始化资源管理器
   */
  public void init(Context context) {
    screenWidth = ScreenUtils.getScreenWidth();
    screenHeight = ScreenUtils.getScreenHeight();
    // watcher and appFilter must exist before update or a foreground callback uses them. appFilter
    // is static, so a second init replaces the filter for every instance.
    watcher = new ForegroundAppWatcher(this);
    appFilter = new AppFilter();
    container = new FrameLayout(context);
    windowHelper = FloatingViewManager.getInstance(context);
    containerParams = createContainerParams();
  }

  /**
   * 创建窗口布局参数
   */
  private WindowManager.LayoutParams createContainerParams() {
    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    // Not touchable, so touches pass to the apps below. No-limits lets the window be moved
    // off-screen to hide it.
    params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE // 不获取焦点
        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE // 触屏穿透，当前窗口不拦截任何触摸事件。
        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS // 允许窗口超出屏幕范围
        | WindowManager.LayoutParams.FLAG_FULLSCREEN // 全屏
        | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        ;
    params.gravity = Gravity.LEFT | Gravity.TOP;
    params.format = PixelFormat.RGBA_8888;
      // From Android O overlays must use TYPE_APPLICATION_OVERLAY, while older versions use
      // TYPE_PHONE.
      params.type = WindowManager.LayoutParams.TYPE_PHONE;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
          params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
      }

    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    // With full height the window takes the screen height in pixels instead of MATCH_PARENT.
    // updateHeight reapplies the same rule later.
    params.height = AppPrefs.isFullHeight() ? ScreenUtils.getScreenHeight() : WindowManager.LayoutParams.MATCH_PARENT;
    return params;
  }

  /**
   * 更新特效设置
   *
   * @param configs     特效数据列表
   * @param changeIndex 更新的特效在列表内的序号 若为-1则表示对特效列表中的数据全部进行更新
   */
  public void update(List<FloatingLayerConfig> configs, int changeIndex) {
    // After release() lastConfigs is null, so a null call here only re-adds the container with
    // no layers.
    if (configs == null) {
      // 未传入特效数据，用静态列表中的备份进行更新
      applyConfigs(lastConfigs, -1);
    } else {
      // A negative changeIndex rebinds every config, while a non-negative index rebinds only that
      // entry.
      applyConfigs(configs, changeIndex);
    }
    // If addView fails, attached stays false and the next update tries again.
    if (!attached) {
      // 特效未显示，添加特效主View
      if (windowHelper.addView(container, containerParams)) {
        attached = true;
      }
    }
    // Runs on every update, so a newly added container or clock window takes the current
    // allowed/portrait placement at once.
    updateLayoutParams();
    watcher.start();
  }

  /**
   * 释放当前所用资源
   */
  public void release() {
    // Stops foreground callbacks before the layers they would notify are torn down.
    watcher.stop();
    if (layers != null) {
      for (int i = 0; i < layers.size(); i++) {
        BaseLayer layer = layers.valueAt(i);
        if (layer != null) {
          // Clock views live in their own window, so they are removed from the window manager
          // before the layer releases itself.
          if (isClockLayer(layer.getLayerType()) && layer.getView() != null) {
            windowHelper.removeView(layer.getView());
            clockView = null;
          }
          layer.release();
        }
      }
      layers.clear();
    }
    lastConfigs = null;
    // If removal fails, attached stays true.
    boolean removed = windowHelper.removeView(container);
    if (removed) {
      attached = false;
    }
  }

  /********************************************** manager *********************************************/

  /**
   * 应用特效数据
   */
  private void applyConfigs(List<FloatingLayerConfig> configs, int changeIndex) {
    if (configs == null) {
      return;
    }
    // Stored before the layers are built, so a later null update replays this list.
    lastConfigs = configs;
    ensureLayers(layers, configs);
    refreshLayers(layers, configs, changeIndex);
    // Drops the previous listener before adding a new one, so only one listener is ever registered
    // on the container.
    listenLayoutChanges();
  }

  /**
   * 创建或更新特效层
   */
  private void ensureLayers(SparseArray<BaseLayer> layers, List<FloatingLayerConfig> configs) {
    // An empty list returns before stale removal, so existing layers survive an empty config list.
    if (configs == null || configs.size() == 0) {
      return;
    }
    removeStaleLayers(layers, configs);
    for (int i = 0, size = configs.size(); i < size; i++) {
      FloatingLayerConfig config = configs.get(i);
      if (config == null) {
        continue;
      }
      // If the factory returns null, null is stored under the type and skipped below. The next
      // update then calls the factory again.
      BaseLayer layer = layers.get(config.getType());
      if (layer == null) {
        layer = FloatingLayerFactory.create(config, container);
        layers.put(config.getType(), layer);
      }
      if (layer != null) {
        if (isClockLayer(config.getType())) {
          // Clock layers go to their own window instead of the container. The cast requires every
          // clock-group type to yield a ClockLayer.
          attachLayerView((ClockLayer) layer);
        } else {
          // Passes the config's list position to attachTo. indexOf returns the position of the
          // first equal entry.
          layer.attachTo(container, configs.indexOf(config));
        }
      }
    }
  }

  /**
   * 移除特效数据中不要的特效层
   */
  private void removeStaleLayers(SparseArray<BaseLayer> layers, List<FloatingLayerConfig> configs) {
    if (layers == null || layers.size() == 0 || configs == null || configs.size() == 0) {
      return;
    }
    // Collects every type still listed. Any layer whose type is absent from this set is released
    // and removed.
    Set<String> activeTypes = new HashSet<>();
    for (int i = 0, size = configs.size(); i < size; i++) {
      FloatingLayerConfig config = configs.get(i);
      if (config == null) {
        continue;
      }
      activeTypes.add(config.getType() + "");
    }
    // Walks backwards so removeAt does not shift the entries that are still to be visited.
    for (int i = layers.size() - 1; i >= 0; i--) {
      BaseLayer layer = layers.valueAt(i);
      if (layer == null || activeTypes.contains(layer.getLayerType() + "")) {
        continue;
      }
      if (isClockLayer(layer.getLayerType()) && layer.getView() != null) {
        windowHelper.removeView(layer.getView());
        clockView = null;
      }
      layer.release();
      layers.removeAt(i);
    }
  }

  /**
   * 更新特效层内容
   */
  private void refreshLayers(SparseArray<BaseLayer> layers, List<FloatingLayerConfig> configs, int index) {
    // For example, index 2 in a list of 5 binds only configs.get(2), and an index of 5 or more
    // returns without binding anything.
    if (index < 0) {
      for (int i = 0, size = configs.size(); i < size; i++) {
        FloatingLayerConfig config = configs.get(i);
        if (config == null) {
          continue;
        }
        BaseLayer layer = layers.get(config.getType());
        if (layer != null) {
          layer.bind(config);
        }
      }
    } else {
      if (index >= configs.size()) {
        return;
      }
      FloatingLayerConfig config = configs.get(index);
      if (config == null) {
        return;
      }
      BaseLayer layer = layers.get(config.getType());
      if (layer != null) {
        layer.bind(config);
      }
    }
  }

  /**
   * 将时钟类特效层单独添加为窗口，可实现拖动功能
   */
    private void attachLayerView(ClockLayer layer) {
      // 时钟View尚未添加时才添加
      View clockView = layer.getView();
      // Skips a view that already has a parent, so repeated updates do not add the clock window
      // twice.
      if (clockView == null || clockView.getParent() != null) {
        return;
      }
      WindowManager.LayoutParams clockParams = new WindowManager.LayoutParams();
      clockParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
              WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
      // With CENTER gravity, clockParams.x and y are offsets from the screen centre, which is why
      // the drag bounds allow minus half the screen.
      clockParams.gravity = Gravity.CENTER;
      clockParams.format = PixelFormat.TRANSPARENT;
        clockParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            clockParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
      clockParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      clockParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      windowHelper.addView(clockView, clockParams);

      // Kept so drags and hiding can read and update this window's position.
      this.clockParams = clockParams;
      // 设置拖动事件
      clockView.setOnTouchListener(dragListener);
      this.clockView = clockView;

      if (hiddenParams == null) {
        // 不允许显示或横屏时使用的隐藏参数
        hiddenParams = new WindowManager.LayoutParams();
        hiddenParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        hiddenParams.gravity = Gravity.CENTER;
        hiddenParams.format = PixelFormat.TRANSPARENT;
          hiddenParams.type = WindowManager.LayoutParams.TYPE_PHONE;
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
              hiddenParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
          }
        hiddenParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        hiddenParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Zero alpha together with the not-touchable flag makes the clock invisible and lets
        // touches pass through while it stays in place.
        hiddenParams.alpha = 0f;
      }
    }

  private boolean isClockLayer(int type) {
    // Integer division gives 8001 / 1000 = 8 and 8002 / 1000 = 8, so both clock types match.
    return LayerType.groupOf(type) == LayerType.Group_Clock;
  }

  private boolean isThemeLayer(int type) {
    return LayerType.groupOf(type) == LayerType.Group_AppTheme;
  }

  /**
   * 更新布局参数
   */
  private void updateLayoutParams() {
    if (attached && containerParams != null) {
      if (allowed && portrait) {
        containerParams.x = 0;
        // When the preference is on, the container is shifted up by the status bar height.
        containerParams.y = AppPrefs.isStateBarMoveUp() ? -BarUtils.getStatusBarHeight() : 0;
      } else {
        // 隐藏特效
        containerParams.x = screenHeight + screenHeight;
        containerParams.y = containerParams.x;
      }
      windowHelper.updateView(container, containerParams);
    }

    if (clockView != null) {
      if (!allowed || !portrait) {
        // Copies the clock's current position so that swapping to hiddenParams does not move the
        // window.
        hiddenParams.x = clockParams.x;
        hiddenParams.y = clockParams.y;
      }

      WindowManager.LayoutParams layoutParams = null;
      if (allowed && portrait) {
        layoutParams = clockParams;
      } else {
        layoutParams = hiddenParams;
      }
      windowHelper.updateView(clockView, layoutParams);
    }
  }

  /**
   * 监听屏幕大小变动
   */
  private void onScreenSizeChanged() {
    DisplayMetrics displayMetrics = Utils.getApp().getResources().getDisplayMetrics();
    // A square display counts as portrait.
    portrait = displayMetrics.widthPixels <= displayMetrics.heightPixels;
    // The toast appears only when effects were actually showing.
    if (!portrait && allowed && attached) {
      ToastUtils.showShort("横屏下效果将被隐藏");
    }
    updateLayoutParams();
  }

  /**
   * 监听特效窗口的大小改变
   */
  private void listenLayoutChanges() {
    if (layoutListener != null) {
      container.removeOnLayoutChangeListener(layoutListener);
      layoutListener = null;
    }
    layoutListener = new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                 int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Any relayout of the container, including one caused by rotation, makes portrait be
        // re-read.
        onScreenSizeChanged();
      }
    };
    container.addOnLayoutChangeListener(layoutListener);
  }

  /********************************************* foreground **********************************************/

  /**
   * 监听app变化
   */
  @Override
  public void onForegroundAppChanged(ForegroundAppWatcher watcher, String appPackage) {
    // Visibility is refreshed before the layers are told about the new package.
    refreshAllowed();
    notifyLayersChanged(appPackage);
  }

  /**
   * 刷新，判断是否为允许对象
   */
  private void refreshAllowed() {
    // Uses the watcher's current package rather than the callback argument.
    allowed = appFilter.isAllowed(watcher.getCurrentPackage());
    updateLayoutParams();
  }

  /**
   * 通知各特效层当前前台应用的变化
   */
  public static void notifyLayersChanged(String appPackage) {
    // Static, so it reaches the layers of whichever instance filled the shared array. appFilter
    // must already be set by init.
    if (layers == null) {
      return;
    }
    for (int i = 0; i < layers.size(); i++) {
      BaseLayer layer = layers.valueAt(i);
      if (layer != null) {
        layer.onAppChanged(appPackage, appFilter);
      }
    }
  }

  /**
   * 设置允许显示特效的应用
   */
  public void setWhiteList(List<String> packages) {
    appFilter.setWhiteList(packages);
  }

  /**
   * 设置不允许显示特效的应用
   */
  public void setBlackList(List<String> packages) {
    appFilter.setBlackList(packages);
  }

  /**
   * 将配置交给第一个视频特效层处理
   */
  public static void updateLayerConfig(FloatingLayerConfig config) {
    if (layers == null) {
      return;
    }
    // Only the first VideoLayer in key order receives the config. The loop stops there.
    for (int i = 0; i < layers.size(); i++) {
      BaseLayer layer = layers.valueAt(i);
      if (layer != null && layer instanceof VideoLayer) {
        ((VideoLayer) layer).applyConfigWithVolume(config);
        break;
      }
    }
  }

  /**
   * 更新特效主View的纵向偏移
   */
  public void updateStatusBarOffset() {
    // Updates the params even when not attached, so the offset applies once the container is
    // added.
    containerParams.y = AppPrefs.isStateBarMoveUp() ? -BarUtils.getStatusBarHeight() : 0;
    if (attached && container != null) {
      windowHelper.updateView(container, containerParams);
    }
  }

  public void updateHeight() {
    containerParams.height = AppPrefs.isFullHeight() ? ScreenUtils.getScreenHeight()
        : WindowManager.LayoutParams.MATCH_PARENT;
    if (attached && container != null) {
      windowHelper.updateView(container, containerParams);
    }
  }

  // 目前只有微信主题需要调整
  public void updateBottomMargin() {
    if (!attached || container == null) {
      return;
    }
    for (int i = 0; i < layers.size(); i++) {
      BaseLayer layer = layers.valueAt(i);
      if (layer == null || !isThemeLayer(layer.getLayerType())
          || layer.getView() == null) {
        continue;
      }
      // The cast requires every app-theme layer view to be a WXThemeView whose bottom view has
      // RelativeLayout params.
      ImageView barView = ((WXThemeView) layer.getView()).getBottomView();
      RelativeLayout.LayoutParams barParams = (RelativeLayout.LayoutParams) barView
          .getLayoutParams();
      // When the preference is on, lifts the bottom bar above the navigation bar. Otherwise the
      // margin is reset to 0.
      barParams.bottomMargin = AppPrefs.isWxThemeMoveUp() ? BarUtils.getNavBarHeight() : 0;
      barView.setLayoutParams(barParams);
    }
  }

  /********************************* drag event *****************************************/

  private View.OnTouchListener dragListener = new View.OnTouchListener() {
    // Clock window position and finger raw position recorded at ACTION_DOWN.
    private int startX, startY, downRawX, downRawY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      if (clockParams == null) {
        return false;
      }
      int rawX = (int) event.getRawX();
      int rawY = (int) event.getRawY();
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
          downRawX = rawX;
          downRawY = rawY;
          startX = clockParams.x;
          startY = clockParams.y;
        }
        break;
        case MotionEvent.ACTION_MOVE: {
          // The new position is the start position plus the finger's raw movement since
          // ACTION_DOWN.
          int newX = startX + rawX - downRawX;
          int newY = startY + rawY - downRawY;
          // On a 1080x1920 screen x cannot go below -540. A 200-wide view with newX 950 becomes
          // 880, because 200 + 950 > 1080. The upper clamp applies only to views narrower than the
          // screen.
          int minX = -screenWidth / 2;
          int minY = -screenHeight / 2;
          if (newX < minX) {
            newX = minX;
          } else if (v.getWidth() + newX > screenWidth && v.getWidth() < screenWidth) {
            newX = screenWidth - v.getWidth();
          }
          if (newY < minY) {
            newY = minY;
          } else if (v.getHeight() + newY > screenHeight && v.getHeight() < screenHeight) {
            newY = screenHeight - v.getHeight();
          }
          clockParams.x = newX;
          clockParams.y = newY;
          windowHelper.updateView(v, clockParams);
        }
        break;
      }
      // Returns false so the view's own touch handling still runs after the drag update.
      return false;
    }
  };

}
