/*
 * Logs in a user on the account test server and opens account settings from MainActivity. Each
 * change is checked by reading LoginManager's user info once the server has answered. The static
 * block starts the server once per class, and loggedOut resets it before each test. Profile fields
 * go through the sex picker dialog and the save button. The avatar goes through the album library
 * twice: once picking the single picture served by the Pictures provider, and once through the
 * camera tile, where the test writes the photo to the output URI named in the capture intent.
 */
package com.norbetro.floatingwindow.activity.account;

import static com.norbetro.floatingwindow.SceneTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.action.AccountTestSupport;
import com.norbetro.floatingwindow.action.LoginManager;
import com.norbetro.floatingwindow.activity.MainActivity;
import com.pelvobex.paper.afsdk.bean.YDUserInfo;
import com.yanzhenjie.album.app.album.AlbumActivity;
import com.yanzhenjie.album.app.camera.CameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

/** Account settings from the Me tab, each change read back from the server; pictures decoded as the README's start does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountSettingActivityTest {

    static {
        // Runs once when the class is loaded, so every test in the class shares this server.
        AccountTestSupport.startServer();
    }

    /** The device's media store as the album library reads it: one picture. */
    public static class Pictures extends ContentProvider {
        /**
         * Must be set before the album queries, because query dereferences it for every images
         * row.
         */
        static File picture;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor uses the caller's projection, so the album gets exactly the columns it
            // asked for, in its own order.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only URIs containing images get the single row; any other media query gets an empty
            // cursor.
            if (uri.toString().contains("images")) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    // DATA gets the file path, MIME_TYPE image/png, SIZE the file's byte length,
                    // and every other requested column the string "0".
                    row[i] = projection[i].equals(MediaStore.MediaColumns.DATA) ? picture.getPath()
                            : projection[i].equals(MediaStore.MediaColumns.MIME_TYPE) ? "image/png"
                            : projection[i].equals(MediaStore.MediaColumns.SIZE) ? picture.length() : "0";
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void loggedOut() throws Exception {
        AccountTestSupport.reset();
    }

    /** The album's grid item at the position, laid out and tapped. */
    private static void tapGridItem(AlbumActivity album, int position) throws Exception {
        RecyclerView pictures = album.findViewById(com.yanzhenjie.album.R.id.recycler_view);
        // Two items are expected: the camera tile at position 0 and the provider's one picture at
        // position 1.
        await(() -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 2);
        // The grid is measured and laid out by hand; before a layout pass no view holder exists
        // for the position, and the lookup below would return null.
        pictures.measure(0, 0);
        pictures.layout(0, 0, 1000, 1000);
        pictures.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Opens settings through the main screen's entry, as a user would, and builds the started
     * intent into a running activity. The idle lets work posted during setup finish before the
     * caller reads views.
     */
    private static AccountSettingActivity open(MainActivity main) {
        main.findViewById(R.id.account_setting).performClick();
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    @Test
    public void profileAndAvatarAreSavedOnTheServer() throws Exception {
        // login returns the user's id, which is used below to check that the avatar URL belongs to
        // this user.
        String id = AccountTestSupport.login("13800138021");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles so the main screen finishes its post-setup work before its settings entry is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        AccountSettingActivity settings = open(main);

        ((EditText) settings.findViewById(R.id.edittext_name)).setText("Nick");
        ((EditText) settings.findViewById(R.id.edittext_sign)).setText("Hello");
        settings.findViewById(R.id.tv_sex).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks list position 1, which shows as the label checked below and is saved as "2".
        shadowOf(picker.getListView()).performItemClick(1);
        picker.findViewById(R.id.tv_finish).performClick();
        assertEquals("女", ((TextView) settings.findViewById(R.id.tv_sex)).getText().toString());
        settings.findViewById(R.id.save).performClick();
        // The save reaches the server asynchronously. The wait ends once the user info carries the
        // new nickname, and the other fields are then read from the same object.
        await(() -> "Nick".equals(LoginManager.getInstance().getUserInfo().getNickname()));
        YDUserInfo info = LoginManager.getInstance().getUserInfo();
        assertEquals("Hello", info.getPersionsign());
        assertEquals("2", info.getSex());
        // Reopening builds a new settings activity, which must show the saved name read back, not
        // text typed into the earlier one.
        settings = open(main);
        assertEquals("Nick", ((EditText) settings.findViewById(R.id.edittext_name)).getText().toString());

        Pictures.picture = new File(settings.getCacheDir(), "face.png");
        // A 300 by 200 PNG in the cache dir becomes the one picture the provider serves.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", Pictures.picture);
        // Registers Pictures under the MediaStore authority, so the album's media queries reach
        // it.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        settings.findViewById(R.id.user_icon).performClick();
        // The album is built from the intent the avatar click started, and its picture at position
        // 1 is tapped.
        tapGridItem(Robolectric.buildActivity(AlbumActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get(), 1);
        // The upload is asynchronous; the wait ends when the user info holds a non-empty profile
        // image URL.
        await(() -> !LoginManager.getInstance().getUserInfo().getProfileimageurl().isEmpty());
        assertTrue(LoginManager.getInstance().getUserInfo().getProfileimageurl().contains("/avatar/" + id));

        // The grid's camera tile, then "Take Picture"; the camera app writes its photo to the given file. As on a
        // device, the public DCIM folder lies in the external storage (Robolectric's two folders are apart).
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // Kept so the wait below can tell the camera upload's URL apart from the album upload's.
        String albumAvatar = LoginManager.getInstance().getUserInfo().getProfileimageurl();
        settings.findViewById(R.id.user_icon).performClick();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        tapGridItem(album, 0);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        // Choosing item 0 of the popup started this intent, which is then checked to resolve
        // before CameraActivity is built from it.
        Intent takePicture = shadowOf(album).getNextStartedActivity();
        assertNotNull(album.getPackageManager().resolveActivity(takePicture, 0)); // declared in the manifest
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, takePicture).setup().get();
        // CameraActivity asks for ACTION_IMAGE_CAPTURE with an output URI. No camera app runs
        // here, so the test writes the photo itself.
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        BufferedImage photo = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        // The default Graphics colour fills the whole 240 px square white, the colour checked at
        // the avatar's centre below.
        photo.getGraphics().fillRect(0, 0, 240, 240);
        // The target is the URI from the capture intent's EXTRA_OUTPUT, so the photo lands where
        // CameraActivity reads it back.
        try (OutputStream out = camera.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            ImageIO.write(photo, "jpg", out);
        }
        // Delivers RESULT_OK for the capture, as a camera app would after taking the photo.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        await(() -> !albumAvatar.equals(LoginManager.getInstance().getUserInfo().getProfileimageurl()));
        // Downloads the avatar from its server URL and decodes it, to check what was actually
        // uploaded.
        BufferedImage avatar = ImageIO.read(new URL(LoginManager.getInstance().getUserInfo().getProfileimageurl()));
        assertEquals(120, avatar.getWidth()); // the 240 px photo, sampled to the 120 px avatar
        // A white centre pixel shows that the camera photo is what was uploaded.
        assertEquals(0xffffffff, avatar.getRGB(60, 60));
    }
}
