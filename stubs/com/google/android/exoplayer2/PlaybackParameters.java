// Stand-in for ExoPlayer 2.7 PlaybackParameters: only the type, named by Player.EventListener.
package com.google.android.exoplayer2;

/**
 * This stub has no speed or pitch fields, unlike ExoPlayer's.
 */
public final class PlaybackParameters {
}
