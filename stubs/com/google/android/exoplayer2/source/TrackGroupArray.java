// Stand-in for ExoPlayer 2.7 TrackGroupArray: only the type, named by Player.EventListener.
package com.google.android.exoplayer2.source;

/**
 * This stub has no length field or get method, unlike ExoPlayer's.
 */
public final class TrackGroupArray {
}
