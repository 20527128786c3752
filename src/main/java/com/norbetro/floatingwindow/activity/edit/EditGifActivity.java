/*
 * Screen for a background image layer. The user picks an image from the album or a bundled default
 * gif, and the file is copied into app storage through MediaStorage. Its path is then written into
 * the config with the BackgroundImage type. Five sliders for alpha, position and size are bound to
 * the manager, and if the manager reports a failure the default gif is applied.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.net.Uri;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.type.LayerType;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseEditActivity;
import com.norbetro.floatingwindow.property.PropertySeekBinder;
import com.norbetro.floatingwindow.util.AlbumHelper;
import com.norbetro.floatingwindow.util.MediaStorage;
import com.norbetro.floatingwindow.widget.FWSeekBar;

import java.io.File;
import java.util.List;

public class EditGifActivity extends BaseEditActivity {
    @BindView(R.id.adust_alpha)
    FWSeekBar adust_alpha;
    @BindView(R.id.adust_horizontal)
    FWSeekBar adust_horizontal;
    @BindView(R.id.adust_vertical)
    FWSeekBar adust_vertical;
    @BindView(R.id.adust_width)
    FWSeekBar adust_width;
    @BindView(R.id.adust_height)
    FWSeekBar adust_height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_gif);
        ButterKnife.bind(this);
        initSliders();
    }

    @OnClick(R.id.edit_gif_album)
    void onStartAlbum() {
        // Only the first selected item is used; a null or empty list leaves the config unchanged.
        AlbumHelper.pickImages(this, new AlbumHelper.SelectCallback() {
            @Override
            public void onSelected(List<AlbumHelper.AlbumItem> list) {
                if (null == list || list.isEmpty()) {
                    return;
                }
                // Wraps the picked path as a file Uri for the copy helper; the applied path is the
                // copy returned by MediaStorage, not the album path.
                Uri uri = Uri.fromFile(new File(list.get(0).getPath()));
                String imagePath = MediaStorage.copyUriToBackgroundPic(EditGifActivity.this, uri);
                applyImagePath(imagePath);
            }
        });
    }

    @OnClick(R.id.edit_gif_default)
    void onShowDefaultImage() {
        // The asset is copied on every click, and the copied path is then applied.
        String imagePath = MediaStorage.copyAssetToBackgroundPic(this, "default.gif");
        applyImagePath(imagePath);
    }

    @OnClick(R.id.edit_save)
    void onSave() {
        saveScene();
    }

    @OnClick(R.id.edit_close)
    void onEditClose() {
        closeLayer();
    }

    private void initSliders() {
        // The presenter is created before the five bindSeekBar calls, which need it.
        initPresenter(LayerType.Group_Background);
        // 1: alpha, 2: horizontal, 3: vertical, 4: width, 5: height
        bindSeekBar(adust_alpha, PropertySeekBinder.PROPERTY_ALPHA);
        bindSeekBar(adust_horizontal, PropertySeekBinder.PROPERTY_LEFT);
        bindSeekBar(adust_vertical, PropertySeekBinder.PROPERTY_TOP);
        bindSeekBar(adust_width, PropertySeekBinder.PROPERTY_WIDTH);
        bindSeekBar(adust_height, PropertySeekBinder.PROPERTY_HEIGHT);
    }

    /**
     * Overwrites only the type and source path, so other settings such as alpha stay as they are.
     */
    public void applyImagePath(String localPath) {
        FloatingLayerConfig config = getLayerConfig();
        config.setType(LayerType.BackgroundImage);
        config.setSrcPath(localPath);
        applyLayerConfig(config);
    }

    @Override
    public void onFail() {
        // The base onFail does nothing; the fallback here is the default image.
        super.onFail();
        onShowDefaultImage();
    }
}
