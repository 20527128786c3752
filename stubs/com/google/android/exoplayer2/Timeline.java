// Stand-in for ExoPlayer 2.7 Timeline: only the type, named by Player.EventListener.
package com.google.android.exoplayer2;

/**
 * This stub has no window or period methods, unlike ExoPlayer's.
 */
public abstract class Timeline {
}
