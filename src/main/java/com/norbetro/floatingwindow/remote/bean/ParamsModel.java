/*
 * Collects key/value request parameters and turns them into a map plus a "Sign" entry. toMap sorts
 * the entries by key, then builds a sign input from DeviceInfo.getSignSecret(), the timestamp and
 * each kept value in key order, and hashes that input with MD5.
 */
package com.norbetro.floatingwindow.remote.bean;

import com.blankj.utilcode.util.EncryptUtils;
import com.norbetro.floatingwindow.remote.device.DeviceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParamsModel {
    private List<Item> list = new ArrayList<>();

    public void addParam(String key, Object value) {
        list.add(new Item(key, value));
    }

    /**
     * Entries with a null key or value are left out of both the map and the sign input. For
     * example, params b=2 and a=1 with timestamp 100 give the input secret+"100"+"1"+"2". Because
     * "Sign" is put last, it replaces any parameter added under that key.
     */
    public Map<String, Object> toMap(long timestamp) {
        Collections.sort(list, new Comparator<Item>() {
            @Override
            public int compare(Item o1, Item o2) {
                return o1.key.compareTo(o2.key);
            }
        });
        StringBuffer sign = new StringBuffer();
        sign.append(DeviceInfo.getSignSecret());
        sign.append(timestamp);
        Map<String, Object> param = new HashMap<>();
        for (Item item : list) {
            if (item.value == null || item.key == null) {
                continue;
            }
            param.put(item.key, item.value);
            sign.append(item.value.toString());
        }
        // The MD5 hex string is lowercased before it is stored under "Sign".
        param.put("Sign", EncryptUtils.encryptMD5ToString(sign.toString()).toLowerCase());
        return param;
    }

    private static class Item {
        private String key;
        private Object value;

        public Item(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }
}
