// Stand-in for the QQ SDK's IUiListener (share service, not rebuilt): hears the end of a share.
package com.tencent.tauth;

public interface IUiListener {
    void onCancel();
}
