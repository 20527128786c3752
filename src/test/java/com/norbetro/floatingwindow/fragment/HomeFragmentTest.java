/*
 * Drives MainActivity's Home screen under Robolectric: picking gallery media, moving the alpha and
 * width sliders, raising and clearing the push badge, closing the overlay and saving a named
 * scene. Most outcomes are read twice. The first reading is the last intent sent to the overlay
 * service, through lastService(). The second is FloatingSceneManager after restartSceneManager().
 * Together they show that a change reaches the running overlay and also what is kept.
 * putBackground places layers in slot 1, which is the slot the Home controls read and edit.
 */
package com.norbetro.floatingwindow.fragment;

import static com.norbetro.floatingwindow.SceneTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.norbetro.base.AppDirectory;
import com.norbetro.base.prefs.AppPrefs;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.action.FloatingSceneManager;
import com.norbetro.floatingwindow.activity.MainActivity;
import com.norbetro.floatingwindow.activity.PushListActivity;
import com.norbetro.floatingwindow.bean.FloatingSceneConfig;
import com.norbetro.floatingwindow.util.MediaStorage;
import com.norbetro.floatingwindow.util.SceneConfigUtils;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void freshScene() throws Exception {
        fresh();
    }

    private MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The result is dropped on purpose: this call takes whatever startup sent. That is why
        // slidersWithoutBackgroundLayerSendNothing can expect null from the next call.
        lastService();
        return activity;
    }

    /**
     * Builds a layer of type 1001 with the given source path, puts it in slot 1 and idles, so an
     * activity started afterwards sees it as the current background.
     */
    private static FloatingLayerConfig putBackground(String src) {
        FloatingLayerConfig bg = new FloatingLayerConfig();
        bg.setType(1001);
        bg.setSrcPath(src);
        FloatingSceneManager.getInstance().putLayer(1, bg);
        idle();
        return bg;
    }

    private static File picture(String path) {
        // A 4x4 ARGB bitmap saved as PNG gives a real, decodable image. The plain-text clip later
        // in the tests takes the other path.
        ImageUtils.save(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), path, Bitmap.CompressFormat.PNG);
        return new File(path);
    }

    /** A picture from the gallery becomes the background layer, a video the background video layer. */
    @Test
    public void pictureOrVideoFromGalleryBecomesTheBackgroundLayer() throws Exception {
        MainActivity activity = startMain();
        File pic = picture(activity.getCacheDir() + "/pick.png");
        pick(activity, pic.getPath());
        // The Home tap starts AlbumActivity, but that activity never runs here. The choice is
        // delivered through its sResult callback in pick.
        assertEquals(AlbumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Intent service = lastService();
        assertEquals("Update", service.getAction());
        FloatingLayerConfig layer = layers(service).get(0);
        assertEquals(1001, layer.getType());
        // The picked picture is copied to a fixed name in the data directory, so the layer never
        // points at the gallery file. The equal length confirms the copy.
        assertEquals(AppDirectory.getDataDir() + "background.pic", layer.getSrcPath());
        assertEquals(pic.length(), new File(layer.getSrcPath()).length());
        // The manager is restarted and queried again, so the assertion holds only if the layer was
        // stored and not just kept in memory.
        restartSceneManager();
        assertEquals(layer.getSrcPath(), FloatingSceneManager.getInstance().getLayer(1).getSrcPath());

        String clip = activity.getCacheDir() + "/clip.mp4";
        // Text under an .mp4 name does not decode as a picture, so it becomes type 1002 at the
        // background video path, with its content copied unchanged.
        FileIOUtils.writeFileFromString(clip, "not a picture");
        pick(activity, clip);
        layer = layers(lastService()).get(0);
        assertEquals(1002, layer.getType());
        assertEquals(MediaStorage.getBackgroundVideoPath(), layer.getSrcPath());
        assertEquals("not a picture", FileIOUtils.readFile2String(layer.getSrcPath()));
    }

    /** Taps Home's album entry and picks the file in the album. */
    private static void pick(MainActivity activity, String path) {
        activity.findViewById(R.id.tv_main_home_entry_album).performClick();
        idle();
        AlbumFile chosen = new AlbumFile();
        chosen.setPath(path);
        // One AlbumFile in the list, handed to the callback, is what the album returns when the
        // user confirms a single choice.
        AlbumActivity.sResult.onAction(new ArrayList<>(Collections.singletonList(chosen)));
    }

    @Test
    public void alphaSliderChangesTheBackgroundLayer() throws Exception {
        // The layer exists before MainActivity starts, so the slider opens at that layer's alpha,
        // which is 100 for a new layer.
        putBackground("/sdcard/bg.png");
        MainActivity activity = startMain();

        SeekBar alpha = activity.findViewById(R.id.adust_alpha).findViewById(R.id.seek_vertical_bar);
        assertEquals(100, alpha.getProgress());
        // Progress 30 out of 100 becomes alpha percent 0.3. It is sent at once as an update for
        // EDIT_INDEX 0 and also stored.
        alpha.setProgress(30);

        Intent service = lastService();
        assertEquals(0.3f, layers(service).get(0).getAlphaPercent(), 0.001f);
        assertEquals(0, service.getIntExtra("EDIT_INDEX", -1));
        restartSceneManager();
        assertEquals(0.3f, FloatingSceneManager.getInstance().getLayer(1).getAlphaPercent(), 0.001f);
    }

    @Test
    public void slidersWithoutBackgroundLayerSendNothing() throws Exception {
        MainActivity activity = startMain();
        ((SeekBar) activity.findViewById(R.id.adust_width).findViewById(R.id.seek_vertical_bar)).setProgress(40);
        // With slot 1 empty, moving a slider sends no intent and does not create a layer.
        assertNull(lastService());
        assertNull(FloatingSceneManager.getInstance().getLayer(1));
    }

    private static void push(MainActivity activity) {
        // The JPush receive action with a JSON message is what the app's push receiver handles,
        // and each call adds one unread push.
        activity.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .putExtra("cn.jpush.android.MESSAGE", "{\"PushId\":3,\"Title\":\"t\",\"Content\":\"c\"}"));
        idle();
    }

    @Test
    public void pushRaisesBadgeAndOpeningTheInboxClearsIt() {
        MainActivity activity = startMain();
        push(activity);

        TextView badge = activity.findViewById(R.id.push_red_point);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        // Both fl_push and push_list open PushListActivity. Each one hides the badge and sets the
        // unread count in AppPrefs to 0.
        activity.findViewById(R.id.fl_push).performClick();
        idle();
        assertEquals(PushListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.INVISIBLE, badge.getVisibility());
        assertEquals(0, AppPrefs.getUnreadPushCount());

        push(activity);
        push(activity);
        // Two pushes after clearing show 2, which proves the count restarted from 0 and did not
        // carry on from 1.
        assertEquals("2", badge.getText().toString());
        activity.findViewById(R.id.push_list).performClick();
        idle();
        assertEquals(PushListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.INVISIBLE, badge.getVisibility());
    }

    @Test
    public void closeStopsTheOverlayAndEmptiesTheScene() throws Exception {
        putBackground("/sdcard/bg.png");
        MainActivity activity = startMain();

        // Close sends Off to the service and also empties the stored scene, so a restarted manager
        // finds nothing.
        activity.findViewById(R.id.tv_close).performClick();

        assertEquals("Off", lastService().getAction());
        restartSceneManager();
        assertTrue(FloatingSceneManager.getInstance().isEmpty());
    }

    private static void saveAs(MainActivity activity, String name) {
        // The save dialog only appears for a non-empty scene, so callers must put a layer first or
        // getLatestDialog is not a save dialog.
        activity.findViewById(R.id.tv_save).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_text)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Save offers nothing on an empty scene, refuses an empty name, and keeps a named scene with its files. */
    @Test
    public void saveKeepsANamedSceneWithItsFilesAndRefusesAnEmptyName() throws Exception {
        MainActivity activity = startMain();
        // The dialog history is reset so that a null latest dialog proves the empty scene opened
        // none.
        ShadowDialog.reset();
        activity.findViewById(R.id.tv_save).performClick();
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        // The picture is written where a gallery pick would copy it, then made the current
        // background.
        File pic = picture(AppDirectory.getDataDir() + "background.pic");
        putBackground(pic.getPath());
        saveAs(activity, "");
        // An empty name only shows a toast, and no scene is stored.
        assertEquals("名字不能为空", toast());
        assertTrue(SceneConfigUtils.loadAllScenes().isEmpty());

        saveAs(activity, "夜晚");
        List<FloatingSceneConfig> saved = SceneConfigUtils.loadAllScenes();
        assertEquals(1, saved.size());
        assertEquals("夜晚", saved.get(0).getName());
        // A saved scene copies its files into a folder named by the MD5 of the scene name under
        // the base path, and its layer points at that copy. The current scene's own file stays in
        // place.
        String copy = AppDirectory.getBasePath() + EncryptUtils.encryptMD5ToString("夜晚") + File.separator + "background.pic";
        FloatingLayerConfig layer = saved.get(0).getSceneModel().getLayers().get(1);
        assertEquals(copy, layer.getSrcPath());
        assertEquals(1001, layer.getType());
        assertTrue(new File(copy).isFile());
        assertTrue("the current scene keeps its picture", pic.isFile());

        // the same name again asks before it overwrites the row
        long created = saved.get(0).getCreateTimestamp();
        // Sleeping 5 ms makes the update timestamp strictly later than the creation timestamp read
        // above.
        Thread.sleep(5);
        saveAs(activity, "夜晚");
        AlertDialog rewrite = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the overwrite prompt keeps a single row. The row keeps its original create
        // time and gets a newer update time.
        rewrite.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        saved = SceneConfigUtils.loadAllScenes();
        assertEquals(1, saved.size());
        assertEquals(created, saved.get(0).getCreateTimestamp());
        assertTrue(saved.get(0).getUpdateTimestamp() > created);
    }
}
