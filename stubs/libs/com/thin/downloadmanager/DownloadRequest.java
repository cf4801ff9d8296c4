// Stand-in for ThinDownloadManager (com.thin.downloadmanager, not served by Maven Central):
// one download: the http(s) URL, the destination file, its priority and listener.
package com.thin.downloadmanager;

import android.net.Uri;

/**
 * Unlike ThinDownloadManager's request, this one has no custom headers and no cancel or cancelled
 * state.
 */
public class DownloadRequest {

    public enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }

    private final Uri mUri;
    private Uri mDestinationURI;
    private Priority mPriority = Priority.NORMAL;
    private DefaultRetryPolicy mRetryPolicy = new DefaultRetryPolicy();
    private boolean mDeleteDestinationFileOnFailure = true;
    private DownloadStatusListenerV1 mStatusListener;
    private int mDownloadId;

    public DownloadRequest(Uri uri) {
        if (uri == null) {
            throw new NullPointerException();
        }
        String scheme = uri.getScheme();
        if (scheme == null || (!scheme.equals("http") && !scheme.equals("https"))) {
            throw new IllegalArgumentException("Can only download HTTP/HTTPS URIs: " + uri);
        }
        mUri = uri;
    }

    public DownloadRequest setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
        return this;
    }

    public DownloadRequest setDestinationURI(Uri destinationURI) {
        mDestinationURI = destinationURI;
        return this;
    }

    public DownloadRequest setPriority(Priority priority) {
        mPriority = priority;
        return this;
    }

    public DownloadRequest setDeleteDestinationFileOnFailure(boolean deleteOnFailure) {
        mDeleteDestinationFileOnFailure = deleteOnFailure;
        return this;
    }

    public DownloadRequest setStatusListener(DownloadStatusListenerV1 statusListener) {
        mStatusListener = statusListener;
        return this;
    }

    public Uri getDestinationURI() {
        return mDestinationURI;
    }

    Uri getUri() {
        return mUri;
    }

    Priority getPriority() {
        return mPriority;
    }

    DefaultRetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    boolean getDeleteDestinationFileOnFailure() {
        return mDeleteDestinationFileOnFailure;
    }

    DownloadStatusListenerV1 getStatusListener() {
        return mStatusListener;
    }

    int getDownloadId() {
        return mDownloadId;
    }

    void setDownloadId(int downloadId) {
        mDownloadId = downloadId;
    }
}
