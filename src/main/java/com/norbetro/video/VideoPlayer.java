/*
 * Plays one video through android.media.MediaPlayer onto a TextureView, while reporting progress
 * to ExoPlayer-style Player.EventListener callbacks. Settings made before a player exists
 * (looping, volume, play-when-ready) are kept in fields and applied to each new MediaPlayer, and
 * calls on a live player also update it at once. The Surface comes from the view's SurfaceTexture
 * callbacks and is attached whenever both it and a player exist, in either order. A caller sets
 * the data source, then calls prepareAndPlay. Listeners get loading true at once, then loading
 * false and STATE_READY from the async prepare. release ends everything.
 */
package com.norbetro.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

import com.google.android.exoplayer2.Player;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays one video onto a TextureView with android.media.MediaPlayer, and tells the listeners when
 * it starts and stops loading and when it is ready.
 */
public class VideoPlayer implements TextureView.SurfaceTextureListener {

    private final Context context;
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private TextureView view;
    private Surface surface;
    private String dataSource;
    private boolean looping;
    private boolean playWhenReady;
    private float volume = 1f;

    public VideoPlayer(Context context) {
        // Only the application context is kept, so the player never retains the Context it was
        // given.
        this.context = context.getApplicationContext();
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void setView(TextureView view) {
        // The same view again is a no-op, so its listener isn't reset and the Surface isn't
        // rebuilt. A null view is not allowed, since it is dereferenced below.
        if (this.view == view) {
            return;
        }
        // Detaches the old view so its texture callbacks no longer reach this player.
        if (this.view != null) {
            this.view.setSurfaceTextureListener(null);
        }
        this.view = view;
        view.setSurfaceTextureListener(this);
        // A texture that already exists raises no available callback, so that path is run by hand.
        if (view.isAvailable()) {
            onSurfaceTextureAvailable(view.getSurfaceTexture(), view.getWidth(), view.getHeight());
        }
    }

    public void setDataSource(String uri) {
        this.dataSource = uri;
    }

    public void prepareAndPlay() throws IOException {
        // Each call starts from a fresh MediaPlayer, and the old one is released with its pending
        // prepare.
        releasePlayer();
        playWhenReady = true;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(looping);
        mediaPlayer.setVolume(volume, volume);
        // With no Surface yet, onSurfaceTextureAvailable attaches it later.
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (playWhenReady) {
                    mp.start();
                }
                // The loop walks a copy, so a listener added during the callback causes no
                // ConcurrentModificationException.
                for (Player.EventListener listener : new ArrayList<>(listeners)) {
                    listener.onLoadingChanged(false);
                    listener.onPlayerStateChanged(playWhenReady, Player.STATE_READY);
                }
            }
        });
        // setDataSource must have been called first. The string is parsed as a Uri, so a file path
        // or a content URI both pass.
        mediaPlayer.setDataSource(context, Uri.parse(dataSource));
        // Loading true is sent before prepareAsync, so it always precedes the false sent from
        // onPrepared.
        for (Player.EventListener listener : new ArrayList<>(listeners)) {
            listener.onLoadingChanged(true);
        }
        mediaPlayer.prepareAsync();
    }

    public void pause() {
        // Clearing the flag before preparation ends means onPrepared will not start playback, yet
        // it still reports STATE_READY, with playWhenReady false.
        playWhenReady = false;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * 0 silences the video, 1 plays it at the stream's volume.
     */
    public void setVolume(float volume) {
        // Applied to both channels. It is kept so that a player made later starts at this volume.
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Unlike releasePlayer, this also drops listeners, the view hook and the Surface. The object
     * can still be reused with setView and prepareAndPlay.
     */
    public void release() {
        releasePlayer();
        listeners.clear();
        if (view != null) {
            view.setSurfaceTextureListener(null);
            view = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    /**
     * Leaves the Surface and listeners in place, so prepareAndPlay can reuse them.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // A new Surface wraps each new texture, since the previous one was released in
        // onSurfaceTextureDestroyed.
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    /**
     * The player is detached before the Surface is released, so it never draws to a released
     * Surface.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // True lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
