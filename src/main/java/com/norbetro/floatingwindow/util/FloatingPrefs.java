/*
 * Persists app-level settings as JSON text in a key/value table, one row per setting name. Each
 * getter looks up the row by name and parses it with fastjson, returning null when the setting was
 * never written. Each setter serializes its value and updates or inserts that row through
 * saveSetting.
 */
package com.norbetro.floatingwindow.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.norbetro.floatingwindow.bean.FloatingSceneBean;
import com.norbetro.floatingwindow.bean.KeyValueBean;
import com.norbetro.floatingwindow.database.AppDatabase;
import com.norbetro.floatingwindow.database.dao.KeyValueBeanDao;

import java.util.ArrayList;
import java.util.List;

public class FloatingPrefs {
    /**
     * Returns the first row whose name matches, or null when none does.
     */
    private static KeyValueBean findSetting(String key) {
        List<KeyValueBean> list = AppDatabase.getInstance().getKeyValueBeanDao().queryBuilder()
                .where(KeyValueBeanDao.Properties.Name.eq(key))
                .list();
        if (!list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    private static void saveSetting(String key, String value) {
        List<KeyValueBean> list = AppDatabase.getInstance().getKeyValueBeanDao().queryBuilder()
                .where(KeyValueBeanDao.Properties.Name.eq(key))
                .list();
        KeyValueBean model;
        // A missing setting gets a new row; an existing one is reused, so save() updates it
        // instead of adding a second row with the same name.
        if (list == null || list.isEmpty()) {
            model = new KeyValueBean();
            model.setName(key);
        } else {
            model = list.get(0);
        }
        model.setValue(value);
        AppDatabase.getInstance().getKeyValueBeanDao().save(model);
    }

    public static FloatingSceneBean getCurrentScene() {
        KeyValueBean model = findSetting("CURRENT_SCENE");
        if (model != null) {
            return JSON.parseObject(model.getValue(), FloatingSceneBean.class);
        }
        return null;
    }

    public static void setCurrentScene(FloatingSceneBean scene) {
        saveSetting("CURRENT_SCENE", JSON.toJSONString(scene));
    }

    public static ArrayList<String> getAppBlackList() {
        KeyValueBean model = findSetting("APP_BLACK_LIST");
        if (model != null) {
            // The anonymous TypeReference subclass keeps the element type ArrayList<String> at run
            // time, which a plain class literal would lose.
            return JSON.parseObject(model.getValue(), new TypeReference<ArrayList<String>>() {
            });
        }
        return null;
    }

    public static void setAppBlackList(ArrayList<String> list) {
        saveSetting("APP_BLACK_LIST", JSON.toJSONString(list));
    }
}
