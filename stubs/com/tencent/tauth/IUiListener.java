// Stand-in for the QQ SDK's IUiListener (share service, not rebuilt): the listener type a share call takes; this app passes none.
package com.tencent.tauth;

/**
 * Declares none of the SDK's callbacks, such as onComplete, onError and onCancel.
 */
public interface IUiListener {
}
