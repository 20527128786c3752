// Stand-in for the Tencent GDT SDK's AdError (ad service, not rebuilt): why no ad was shown.
package com.qq.e.comm.util;

/**
 * Unlike the SDK's AdError, this carries no error code or message.
 */
public class AdError {
}
