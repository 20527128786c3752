package com.norbetro.floatingwindow.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.blankj.utilcode.util.FileIOUtils;
import com.norbetro.core.bean.FloatingLayerConfig;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.SceneTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void threeTabsSwitchPagesAndMarkTheSelectedButton() throws Exception {
        SceneTestSupport.fresh();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_viewpaper);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.main_tab_home).isSelected());
        assertNotNull(activity.findViewById(R.id.tv_main_home_entry_album));
        assertNotNull(activity.findViewById(R.id.tv_main_effect_gif));
        assertNotNull(activity.findViewById(R.id.main_me_share));

        activity.findViewById(R.id.main_tab_me).performClick();
        SceneTestSupport.idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.main_tab_me).isSelected());
        assertFalse(activity.findViewById(R.id.main_tab_home).isSelected());
        activity.findViewById(R.id.main_tab_more).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.main_tab_more).isSelected());
        assertFalse(activity.findViewById(R.id.main_tab_me).isSelected());
    }

    @Test
    public void applyImageIntentOnAColdStartImportsTheBackground() throws Exception {
        SceneTestSupport.fresh();
        String src = RuntimeEnvironment.getApplication().getCacheDir() + "/w.jpg";
        FileIOUtils.writeFileFromString(src, "jpeg");
        Intent apply = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setAction(MainActivity.ACTION_APPLY_IMAGE).putExtra(MainActivity.SRC_KEY, src);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, apply).setup().get();

        FloatingLayerConfig layer = SceneTestSupport.layers(SceneTestSupport.lastService()).get(0);
        assertEquals(1001, layer.getType());
        assertEquals("jpeg", FileIOUtils.readFile2String(layer.getSrcPath()));
        assertEquals("", activity.getIntent().getAction());
    }
}
