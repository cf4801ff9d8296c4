// Stand-in for ThinDownloadManager (com.thin.downloadmanager, not served by Maven Central):
// how long a download waits for the server and how often a timed-out download is tried again.
package com.thin.downloadmanager;

public class DefaultRetryPolicy {

    private static final int DEFAULT_TIMEOUT_MS = 5000;
    private static final int DEFAULT_MAX_RETRIES = 1;
    private static final float DEFAULT_BACKOFF_MULT = 1f;

    private int mCurrentTimeoutMs;
    private int mCurrentRetryCount;
    private final int mMaxNumRetries;
    private final float mBackoffMultiplier;

    public DefaultRetryPolicy() {
        mCurrentTimeoutMs = DEFAULT_TIMEOUT_MS;
        mMaxNumRetries = DEFAULT_MAX_RETRIES;
        mBackoffMultiplier = DEFAULT_BACKOFF_MULT;
    }

    int getCurrentTimeout() {
        return mCurrentTimeoutMs;
    }

    /** Counts one more try and lengthens the timeout; false once the tries are used up. */
    boolean retry() {
        mCurrentRetryCount++;
        mCurrentTimeoutMs += (int) (mCurrentTimeoutMs * mBackoffMultiplier);
        return mCurrentRetryCount <= mMaxNumRetries;
    }
}
