/*
 * Keeps one process-wide scene, a map from integer layer ids to layer configs, loaded lazily from
 * FloatingPrefs and written back by a debounced save posted on MainThreadHandler. Every public
 * method reaches the map through getScene, so whichever runs first triggers the load. putLayer,
 * removeLayer, replaceScene and resetScene end with notifyLayersChanged. clearLayers alone does
 * not, so callers that only clear must notify themselves. getOrderedLayers turns the map into the
 * fixed drawing order that replaceScene hands to FloatingServiceUtil.showLayers.
 */
package com.norbetro.floatingwindow.action;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.norbetro.base.prefs.AppPrefs;
import com.norbetro.base.permission.MainThreadHandler;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.type.LayerType;
import com.norbetro.floatingwindow.bean.FloatingSceneBean;
import com.norbetro.floatingwindow.util.FloatingPrefs;
import com.norbetro.floatingwindow.util.FloatingServiceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 管理和维护当前的场景
 */
public class FloatingSceneManager {

    private static final FloatingSceneManager instance = new FloatingSceneManager();

    /**
     * 当前场景
     */
    private FloatingSceneBean scene;

    private FloatingSceneManager() {

    }

    public static FloatingSceneManager getInstance() {
        return instance;
    }


    /**
     * 获取场景
     */
    private FloatingSceneBean getScene() {

        // The scene is loaded from prefs once. When nothing is stored it falls back to an empty
        // bean, so callers can use getLayers() without a null check.
        if (scene == null) {
            synchronized (this) {
                if (scene == null) {
                    loadScene();
                    if (scene == null) {
                        scene = new FloatingSceneBean();
                    }
                }
            }
        }
        return scene;
    }

    /**
     * 加载场景
     */
    private void loadScene() {

        scene = FloatingPrefs.getCurrentScene();
    }

    /**
     * 保存场景
     */
    private void saveScene() {

        FloatingPrefs.setCurrentScene(scene);
    }


    /**
     * 清空所有层次
     */
    public void clearLayers() {

        FloatingSceneBean sceneBean = getScene();
        if (sceneBean != null) {
            sceneBean.getLayers().clear();
        }
    }

    /**
     * 获取指定ID的层次
     */
    public FloatingLayerConfig getLayer(int layerId) {

        // Returns null when no layer is stored under layerId.
        return getScene().getLayers().get(layerId);
    }

    /**
     * 设置层次数据(若已存在则覆盖)
     */
    public void putLayer(int layerId, FloatingLayerConfig layerBean) {

        // With multi-effect off the scene holds at most one layer. The old layers are dropped
        // first, so putting a new id replaces whatever was there instead of adding to it.
        if (!AppPrefs.getMultiEffect()) {
            //只保留一个层次
            clearLayers();
        }
        getScene().getLayers().put(layerId, layerBean);
        notifyLayersChanged();
    }

    /**
     * 删除指定层次Id的数据
     */
    public void removeLayer(int layerId) {

        getScene().getLayers().remove(layerId);
        notifyLayersChanged();
    }

    /**
     * 层次渲染顺序
     */
    private int[] layerOrder = {LayerType.Group_Background, LayerType.Group_AppTheme, LayerType.Group_Gravity_Particle,
            LayerType.Group_Love, LayerType.Group_VerticalTraverse, LayerType.Group_Text, LayerType.Group_ColorMask,
            LayerType.Group_RoundedCorner, LayerType.Group_Clock};

    /**
     * 获取排序后的层次数据
     */
    public List<FloatingLayerConfig> getOrderedLayers() {

        // Lookups use the same keys putLayer stored, so only layers whose id equals a layerOrder
        // value appear. Any other id is still stored and saved but left out of the list. Example:
        // putting Group_Clock and then Group_Background returns [Background, Clock].
        Map<Integer, FloatingLayerConfig> layers = getScene().getLayers();
        List<FloatingLayerConfig> orderedLayers = new ArrayList<>();

        for (int layoutType : layerOrder) {
            FloatingLayerConfig layerBean = layers.get(layoutType);
            if (layerBean != null) {
                orderedLayers.add(layerBean);
            }
        }
        return orderedLayers;
    }


    /**
     * 通知数据变化
     */
    public void notifyLayersChanged() {
        //保存缓存
        MainThreadHandler.cancelTask(refreshRunnable);
        // Cancelling the pending save before posting again means several changes in one
        // main-thread turn end in a single save of the final state.
        MainThreadHandler.postTask(refreshRunnable);
    }

    /**
     * 保存场景的任务
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            saveScene();
        }
    };

    /**
     * 用已有的场景替换当前场景
     */
    public void replaceScene(FloatingSceneBean newScene) {

        if (newScene == null) {
            return;
        }
        // The existing map is refilled in place rather than replaced by newScene, so the current
        // scene object stays the one that is saved. The layer config objects themselves are shared
        // with newScene.
        Map<Integer, FloatingLayerConfig> sceneLayers = getScene().getLayers();
        sceneLayers.clear();

        //赋值当前场景
        for (Map.Entry<Integer, FloatingLayerConfig> layerEntry : newScene.getLayers().entrySet()) {
            sceneLayers.put(layerEntry.getKey(), layerEntry.getValue());
        }

        //重新渲染控件到窗口上
        List<FloatingLayerConfig> layers = getOrderedLayers();
        // Layers are shown in layerOrder order first, and then the save is scheduled.
        FloatingServiceUtil.showLayers(Utils.getApp(), layers);
        notifyLayersChanged();
    }

    /**
     * 重置
     */
    public void resetScene(Context context) {

        // The cleared scene is scheduled to save empty, and then the floating service is stopped.
        clearLayers();
        notifyLayersChanged();

        FloatingServiceUtil.stopService(context);
    }

    public boolean isEmpty() {
        return getLayerCount() == 0;
    }

    /**
     * 获取层次个数
     */
    public int getLayerCount() {

        return getScene().getLayers().size();
    }
}
