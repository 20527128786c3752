/*
 * Plays a looping video from the config's file into a TextureView. applyContent reads the video's
 * size to compute its width when scaled to screen height, picks a cached file when sound is off,
 * sets muting from the sound preference and starts playback; that width replaces screen width for
 * layout and for the X offset. Muting is enforced through the player's volume, which is otherwise
 * set from the system music volume as a ratio from 0 to 1. Muting is reapplied when loading ends
 * and when the player becomes ready. onAppChanged hides and mutes the video for disallowed
 * foreground apps without pausing it.
 */
package com.norbetro.core.display.media;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.norbetro.base.AppDirectory;
import com.norbetro.base.prefs.AppPrefs;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.display.base.ViewLayer;
import com.norbetro.core.listener.AppFilter;
import com.norbetro.core.type.LayerType;
import com.norbetro.video.VideoPlayer;

import java.io.File;
import java.math.BigDecimal;

/**
 * 视频
 */
public class VideoLayer extends ViewLayer<TextureView> {

    /**
     * Starts at screen width and keeps its last value when the metadata cannot be read.
     */
    private int videoWidth = ScreenUtils.getScreenWidth();

    public interface PlaybackListener {
        /**
         * 播放状态变更
         *
         * @param playWhenReady 是否准备
         * @param playbackState 播放状态
         */
        void onStateChanged(boolean playWhenReady, int playbackState);
    }

    private VideoPlayer player;
    private PlaybackListener listener;
    /**
     * True while the video should be silent; the player listener reads it to force volume 0 after
     * loading and on ready.
     */
    private boolean muted;
    private AudioManager audioManager;
    /**
     * Highest music-stream index, used as the denominator for volume ratios.
     */
    private int maxVolume;

    public VideoLayer(Context context, FrameLayout container) {
        super(context, LayerType.BackgroundVideo, MAX_ALPHA_BACKGROUND);
        this.view = new TextureView(context);
        // Plain ViewGroup params make the base layout skip sizing until the view is added to a
        // FrameLayout, which converts them to FrameLayout params.
        this.view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.audioManager = (AudioManager) view.getContext().getSystemService(Context.AUDIO_SERVICE);
        this.maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void applyContent(FloatingLayerConfig config) {
        if (config == null) {
            return;
        }

        readVideoMetadata(config.getSrcPath());

        String path = resolveSrcPath(config);

        Uri uri = Uri.fromFile(new File(path));

        // Set before play, so that applyVolume inside play uses this bind's mute state.
        this.muted = !AppPrefs.getVideoVoice(); // 根据开关控制背景音

        play(uri);
    }

    public void applyConfigWithVolume(FloatingLayerConfig config) {
        // applyContent already sets muting from the preference; setMuted repeats that and applies
        // it to the player.
        applyContent(config);

        boolean isSoundOn = AppPrefs.getVideoVoice();
        setMuted(!isSoundOn);

        // 开启声音但系统音量为0时，设为最大音量的三分之一
        if (isSoundOn && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            // Example: a max volume of 15 gives a system volume of 5 and a player ratio of 0.33.
            int volume = maxVolume / 3;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);
            player.setVolume(volumeToRatio(volume));
        }
    }

    private void readVideoMetadata(String path) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(path);

            String widthText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH); // 视频宽度
            String heightText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT); // 视频高

            String rotationText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION); // 视频旋转方向角度

            // parseInt throws on missing metadata; the catch logs that and leaves videoWidth
            // unchanged.
            int videoWidth = Integer.parseInt(widthText);
            int videoHeight = Integer.parseInt(heightText);
            int degree = Integer.parseInt(rotationText);
            if (degree == 90 || degree == 270) {
                // 视频旋转了90度或者270度，获取到视频的宽高是反的，这里做一次宽高置换
                videoHeight = videoWidth + videoHeight;
                videoWidth = videoHeight - videoWidth;
                videoHeight = videoHeight - videoWidth;
            }

            BigDecimal decimal = new BigDecimal((float) getScreenHeight() / videoHeight);
            // Example: screen height 2340 and video height 1920 give a ratio of 1.21875, rounded
            // to 1.22, so a width of 1080 becomes 1317.
            this.videoWidth = (int)(videoWidth * decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
        } catch (Exception e) {
            Log.e("TAG", "MediaMetadataRetriever exception " + e);
        } finally {
            // Runs on every path, so the retriever is always released (API 29+ declares IOException).
            try {
                mediaMetadataRetriever.release();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    @Override
    public int getScreenWidth() {
        return this.videoWidth;
    }

    public void play(Uri uri) {
        if (view == null || uri == null) {
            return;
        }

        try {
            // The player is created once and reused; later calls only reapply volume, view and
            // source.
            if (player == null) {
                player = new VideoPlayer(view.getContext());
                player.setLooping(true); // 默认循环播放
                addPlayerListener();
            }

            // Volume is applied before the new source is set and prepared.
            applyVolume(this.muted); // 切换音频

            player.setView(view); // 切换TextureView

            player.setDataSource(uri.toString());

            player.prepareAndPlay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hide() {
        if (player != null) {
            // Only pauses; the player survives hide and is reused by the next play.
            player.pause();
        }
        super.hide();
    }

    @Override
    public void release() {
        // super.release hides, which pauses the player, before the player is released. With the
        // view gone, play does nothing afterwards.
        super.release();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void addPlayerListener() {
        player.addListener(new Player.DefaultEventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                // While muted is set, muting is reapplied after loading ends as well as on ready.
                if (!isLoading && muted) { // 加载结束后关闭声音
                    player.setVolume(0);
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The outside listener hears about the ready state only.
                if (playbackState == Player.STATE_READY) {
                    if (muted) {
                        player.setVolume(0);
                    }
                    if (listener != null) {
                        listener.onStateChanged(playWhenReady, playbackState);
                    }
                }
            }

            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters parameters) {

            }
        });
    }

    /**
     * 静音时从缓存文件夹查找文件，若不存在则返回源文件地址
     */
    private String resolveSrcPath(FloatingLayerConfig config) {
        String srcPath = config.getSrcPath();
        // The cached copy is used only while sound is off and only when that file exists.
        // Otherwise the source path plays.
        if (!AppPrefs.getVideoVoice()) {
            String targetPath = AppDirectory.getCachedPath(srcPath);
            if (FileUtils.isFileExists(targetPath)) {
                srcPath = targetPath;
            }
        }
        return srcPath;
    }

    /**
     * Stores the state for the listener and applies it to the player now, if one exists.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
        applyVolume(muted);
    }

    /**
     * When unmuted, the player gets the system music volume as a ratio; a system volume of 0
     * leaves the player's volume untouched.
     */
    private void applyVolume(boolean muted) {
        if (player == null) {
            return;
        }
        if (muted) { // 是否允许视频有背景音乐
            player.setVolume(0);
        } else {
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (currentVolume == 0) {
                Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity != null && topActivity.getClass().getName().equals("com.norbetro.floatingwindow.activity.preview.PreviewVideoActivity")) {
                    // 预览小视频时不处理
                    return;
                }
            } else {
                player.setVolume(volumeToRatio(currentVolume));
            }
        }
    }

    private float volumeToRatio(int volume) {
        // Example: volume 7 of 15 gives 0.4666..., rounded half up to 0.47.
        BigDecimal decimal = new BigDecimal((float) volume / maxVolume);
        return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    @Override
    public void onAppChanged(String packageName, AppFilter appFilter) {
        super.onAppChanged(packageName, appFilter);

        if (view == null) {
            return;
        }

        // A null filter changes nothing, neither visibility nor sound.
        if (appFilter != null) {
            boolean isAllowed = appFilter.isAllowed(packageName);
            // Any package name that contains this string counts as allowed, whatever the filter
            // says.
            if (packageName.contains("com.norbetro.floatingwindow")) {
                isAllowed = true;
            }

            // 前台为非包括应用，则隐藏背景视频，但保留资源便于恢复
            int visibility = isAllowed ? View.VISIBLE : View.INVISIBLE;
            view.setVisibility(visibility);

            if (isAllowed) {
                // Once the video is back in view, muting follows the sound preference again.
                setMuted(!AppPrefs.getVideoVoice());
            } else {
                setMuted(true); // 不显示时静音
            }
        }
    }
}
