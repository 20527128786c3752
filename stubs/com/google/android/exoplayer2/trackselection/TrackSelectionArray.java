// Stand-in for ExoPlayer 2.7 TrackSelectionArray: only the type, named by Player.EventListener.
package com.google.android.exoplayer2.trackselection;

/**
 * This stub has no length field or get method, unlike ExoPlayer's.
 */
public final class TrackSelectionArray {
}
