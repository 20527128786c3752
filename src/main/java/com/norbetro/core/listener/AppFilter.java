/*
 * Holds a white list and a black list of package names; a non-empty white list makes the black
 * list irrelevant. Both setters copy the given list, so later changes by the caller have no
 * effect, and null clears the list.
 */
package com.norbetro.core.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * Decides whether the effects may show over the app in front: with a white list, only over the
 * apps on it; otherwise over every app not on the black list.
 */
public class AppFilter {

    private List<String> whiteList = new ArrayList<>();
    private List<String> blackList = new ArrayList<>();

    public boolean isAllowed(String packageName) {
        // A null package, meaning nothing is known about the front app, counts as allowed.
        if (packageName == null) {
            return true;
        }
        if (!whiteList.isEmpty()) {
            return whiteList.contains(packageName);
        }
        return !blackList.contains(packageName);
    }

    public void setWhiteList(List<String> packages) {
        whiteList = packages == null ? new ArrayList<String>() : new ArrayList<>(packages);
    }

    public void setBlackList(List<String> packages) {
        blackList = packages == null ? new ArrayList<String>() : new ArrayList<>(packages);
    }
}
