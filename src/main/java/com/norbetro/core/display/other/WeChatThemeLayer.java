/*
 * Shows a theme view built from the image files in the configured folder, but only while certain
 * apps are in front. onAppChanged makes the view visible for two hard-coded package names or for
 * any package found in the static whitelist string. It hides the view for all others.
 */
package com.norbetro.core.display.other;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.display.base.BaseLayer;
import com.norbetro.core.listener.AppFilter;
import com.norbetro.core.type.LayerType;
import com.norbetro.core.view.WXThemeView;

public
class WeChatThemeLayer extends BaseLayer<WXThemeView>
{
    /**
     * The whitelist is shared by every instance, and matching is a substring test against this one
     * string.
     */
    private static String whitelist = "";

    public static void setWhitelist(String whitelist)
    {
        // An empty or null argument leaves the previous whitelist in place.
        if (!TextUtils.isEmpty(whitelist))
        {
            WeChatThemeLayer.whitelist = whitelist;
        }
    }

    public WeChatThemeLayer(Context context)
    {
        super(context, LayerType.WechatTheme, MAX_ALPHA_FULL);
        this.view = new WXThemeView(context);
    }

    @Override
    protected void applyContent(FloatingLayerConfig config)
    {
        if (null == this.view || null == config || null == config.getSrcPath()) { return; }

        // Load theme images
        view.setThemeImages(FileUtils.listFilesInDir(config.getSrcPath()));

    }

    @Override
    public int getScreenHeight()
    {
        // Uses the full screen height from ScreenUtils instead of the base layer's value.
        return ScreenUtils.getScreenHeight();
    }

    @Override
    public void onAppChanged(String appPackage, AppFilter appFilter)
    {
        super.onAppChanged(appPackage, appFilter);

        if (null == this.view) { return; }

        // contains matches the package name anywhere in the whitelist text, for example inside a
        // comma-separated list.
        if (null != appPackage && (appPackage.equals("com.tencent.mm")
                || appPackage.equals("com.tencent.mobileqq")
                || whitelist.contains(appPackage)))
        {
            view.setVisibility(View.VISIBLE);
        }
        else
        {
            Activity activity = ActivityUtils.getTopActivity();
            if (null != activity && null != appPackage && appPackage.equals(activity.getPackageName())
                    && whitelist.contains(appPackage))
            {
                view.setVisibility(View.VISIBLE);
            }
            else
            {
                // INVISIBLE hides the view but keeps its layout space.
                view.setVisibility(View.INVISIBLE);
            }
        }

    }
}
