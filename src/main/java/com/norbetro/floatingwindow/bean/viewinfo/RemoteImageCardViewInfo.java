/*
 * Adds two int counts to the inherited image address; both read 0 until they are set.
 */
package com.norbetro.floatingwindow.bean.viewinfo;

/**
 * Image card with download and subscription counts. It is an ImageCardViewInfo, so the same
 * instances also bind to the plain image card.
 */
public class RemoteImageCardViewInfo extends ImageCardViewInfo {
    /**
     * A plain int, so a count above Integer.MAX_VALUE cannot be held.
     */
    private int downloadCount;
    private int subscriptionCount;

    public RemoteImageCardViewInfo() {
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public int getSubscriptionCount() {
        return subscriptionCount;
    }

    public void setSubscriptionCount(int subscriptionCount) {
        this.subscriptionCount = subscriptionCount;
    }
}
