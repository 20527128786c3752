// Stand-in for the JPush SDK's CustomMessage (push service, not rebuilt): a received custom message.
package cn.jpush.android.api;

/**
 * Only message is kept; the SDK's class also has title and extra.
 */
public class CustomMessage {
    public String message;
}
