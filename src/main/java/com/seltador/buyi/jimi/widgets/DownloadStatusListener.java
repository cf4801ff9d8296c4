package com.seltador.buyi.jimi.widgets;

import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;

/**
 * Download listener for callers that only care about the finished file: failure and progress do
 * nothing unless overridden.
 */
public abstract class DownloadStatusListener implements DownloadStatusListenerV1 {

    @Override
    public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {

    }

    @Override
    public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {

    }
}
