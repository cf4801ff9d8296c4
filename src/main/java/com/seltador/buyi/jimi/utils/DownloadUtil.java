/*
 * Queues file downloads on one shared download manager, saving each under the app's download or
 * voice folder with the caller's file name. init must run first: it stores the context and creates
 * the manager once. Each start method builds a high-priority request with the default retry policy
 * that deletes the partial file on failure, and returns the manager's id for it.
 */
package com.seltador.buyi.jimi.utils;

import android.content.Context;
import android.net.Uri;

import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

public class DownloadUtil {

    private static ThinDownloadManager downloadManager;
    private static Context sm_context = null;


    public static void init(Context context){
        // Keyed on the context, not the manager; later calls, even with another context, change
        // nothing.
        if(sm_context == null) {
            sm_context = context;
            downloadManager = new ThinDownloadManager();
        }
    }

    public static int startDownload(String downloadUrl, String fileName, DownloadStatusListenerV1 downloadStatusListener) {
        try {
            Uri uri = Uri.parse(downloadUrl);
            Uri destinationUri = Uri.parse(FileUtil.getSDCardAppRootDir(sm_context, "download") + "/" + fileName);
            DownloadRequest downloadRequest = new DownloadRequest(uri)
                    .setRetryPolicy(new DefaultRetryPolicy())
                    .setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.HIGH)
                    .setDeleteDestinationFileOnFailure(true)
                    .setStatusListener(downloadStatusListener);
            // On any exception, including a null manager before init, the method falls through and
            // returns 0.
            return downloadManager.add(downloadRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Same steps as startDownload, but the file goes to the voice folder.
     */
    public static int startDownloadVoice(String downloadUrl, String fileName, DownloadStatusListenerV1 downloadStatusListener) {
        try {
            Uri uri = Uri.parse(downloadUrl);
            Uri destinationUri = Uri.parse(FileUtil.getSDCardAppRootDir(sm_context, "voice") + "/" + fileName);
            DownloadRequest downloadRequest = new DownloadRequest(uri)
                    .setRetryPolicy(new DefaultRetryPolicy())
                    .setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.HIGH)
                    .setDeleteDestinationFileOnFailure(true)
                    .setStatusListener(downloadStatusListener);
            return downloadManager.add(downloadRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


}
