/*
 * Checks both sources of the GIF background layer. The default button copies the bundled
 * default.gif asset to a file, and the sent type 1001 layer must point at those bytes. The album
 * button starts AlbumActivity; the test then uses its static mime filter and result callback
 * directly instead of a real selection. The new layer's source must hold the picked file's
 * content, and the save dialog and close are checked last.
 */
package com.norbetro.floatingwindow.activity.edit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.blankj.utilcode.util.ConvertUtils;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.R;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EditGifActivityTest {

    @Test
    public void defaultAndAlbumPicturesBecomeTheBackgroundLayer() throws Exception {
        // the album's screens are the app's to declare: an undeclared one cannot be started
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        EditGifActivity activity = EditorRig.open(EditGifActivity.class);
        EditorRig.click(activity, R.id.edit_gif_default);
        FloatingLayerConfig layer = EditorRig.lastLayers().get(0);
        assertEquals(1001, layer.getType());
        // Compares bytes, not paths, so a copy of the asset at any location passes.
        assertArrayEquals(ConvertUtils.inputStream2Bytes(activity.getAssets().open("default.gif")),
                Files.readAllBytes(new File(layer.getSrcPath()).toPath()));

        EditorRig.click(activity, R.id.edit_gif_album);
        assertEquals(AlbumActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the album offers GIFs only: a type the filter answers true for is left out
        assertTrue(AlbumActivity.sMimeFilter.filter("image/jpeg"));
        assertFalse(AlbumActivity.sMimeFilter.filter("image/gif"));
        File picked = new File(activity.getCacheDir(), "picked.gif");
        // Any bytes will do, since the check below compares content, not whether it is a valid
        // GIF.
        Files.write(picked.toPath(), "GIF89a picked".getBytes());
        AlbumFile albumFile = new AlbumFile();
        albumFile.setPath(picked.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(albumFile);
        // Calls the album's result callback as a finished selection would, with the one picked
        // file.
        AlbumActivity.sResult.onAction(result);
        // Idles so the editor's handling of the result reaches the service before the layers are
        // read.
        EditorRig.idle();

        layer = EditorRig.lastLayers().get(0);
        // The layer's source must hold the picked file's content, whether or not its path is the
        // picked file itself.
        assertEquals("GIF89a picked", new String(Files.readAllBytes(new File(layer.getSrcPath()).toPath())));
        // save returns the save dialog, which is dismissed before the close check.
        EditorRig.save(activity).dismiss();
        EditorRig.closeTurnsOverlayOff(activity);
    }
}
