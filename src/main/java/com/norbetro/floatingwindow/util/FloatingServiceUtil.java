/*
 * Sends commands to FloatingService as intents passed to startService, each command named by the
 * intent action. Layer lists travel as one fastjson string, so the service receives them as a JSON
 * array of FloatingLayerConfig. An empty or null list is turned into the stop command instead of
 * an update.
 */
package com.norbetro.floatingwindow.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.service.FloatingService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FloatingServiceUtil {
    public static void showLayer(Context context, FloatingLayerConfig model) {
        if (model == null) {
            return;
        }
        showLayers(context, Collections.singletonList(model));
    }

    public static void showLayers(Context context, List<FloatingLayerConfig> layers) {
        // Passes -1 as the edit index; showLayersAt forwards it unchanged in EXTRA_EDIT_INDEX.
        showLayersAt(context, layers, -1);
    }

    public static void showLayersAt(Context context, List<FloatingLayerConfig> layers, int editIndex) {
        Log.d("FloatingServiceUtil", "show: " + layers);
        // Clearing the last layer therefore shuts the layers off: showLayers(context, empty list)
        // sends ACTION_OFF rather than an update carrying "[]".
        if (layers == null || layers.isEmpty()) {
            stopService(context);
        } else {
            Intent intent = new Intent(context, FloatingService.class);
            String json = JSON.toJSONString(layers);
            // The action and extras are set only for non-empty JSON; otherwise the service is
            // still started, by an intent with no action.
            if (!TextUtils.isEmpty(json)) {
                intent.setAction(FloatingService.ACTION_UPDATE);
                intent.putExtra(FloatingService.EXTRA_PARAMS, json);
                intent.putExtra(FloatingService.EXTRA_EDIT_INDEX, editIndex);
            }
            context.startService(intent);
        }
    }

    public static void stopService(Context context) {
        Intent intent = new Intent(context, FloatingService.class);
        intent.setAction(FloatingService.ACTION_OFF);
        context.startService(intent);
    }

    public static void applyBlackList(Context context, ArrayList<String> blackList) {
        Intent intent = new Intent(context, FloatingService.class);
        intent.setAction(FloatingService.ACTION_APPLY_BLACK_LIST);
        // The list goes as a String ArrayList extra under the same EXTRA_PARAMS key that updates
        // use for their JSON text.
        intent.putStringArrayListExtra(FloatingService.EXTRA_PARAMS, blackList);
        context.startService(intent);
    }

    /**
     * 开启前台服务
     */
    public static void openForegroundService(Context context) {
        Intent intent = new Intent(context, FloatingService.class);
        intent.setAction(FloatingService.ACTION_OPEN_FOREGROUND);
        context.startService(intent);
    }

    /**
     * 关闭前台服务
     */
    public static void closeForegroundService(Context context) {
        Intent intent = new Intent(context, FloatingService.class);
        intent.setAction(FloatingService.ACTION_CLOSE_FOREGROUND);
        context.startService(intent);
    }
}
