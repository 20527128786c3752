// Stand-in for ExoPlayer 2.7 ExoPlaybackException: the error type Player.EventListener.onPlayerError names.
package com.google.android.exoplayer2;

/**
 * This stub has no type field or cause getters, unlike ExoPlayer's.
 */
public final class ExoPlaybackException extends Exception {
}
