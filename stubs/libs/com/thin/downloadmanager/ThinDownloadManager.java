// Stand-in for ThinDownloadManager (com.thin.downloadmanager, not served by Maven Central):
// downloads each added request's http(s) URL to its destination file with HttpURLConnection on
// worker threads (higher priority first), reporting progress, completion and failure to the
// request's DownloadStatusListenerV1 on the main thread.
package com.thin.downloadmanager;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThinDownloadManager {

    private static final int THREAD_POOL_SIZE = 3;
    private static final int MAX_REDIRECTS = 5;
    private static final int BUFFER_SIZE = 4096;
    private static final long UNKNOWN_SIZE_PROGRESS_INTERVAL_MS = 100;

    private static final int ERROR_FILE_ERROR = 1001;
    private static final int ERROR_UNHANDLED_HTTP_CODE = 1002;
    private static final int ERROR_HTTP_DATA_ERROR = 1004;
    private static final int ERROR_TOO_MANY_REDIRECTS = 1005;
    private static final int ERROR_CONNECTION_TIMEOUT_AFTER_RETRIES = 1009;

    private final AtomicInteger mSequenceGenerator = new AtomicInteger();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ThreadPoolExecutor mExecutor;

    public ThinDownloadManager() {
        AtomicInteger threadCount = new AtomicInteger();
        mExecutor = new ThreadPoolExecutor(THREAD_POOL_SIZE, THREAD_POOL_SIZE, 0L, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>(), runnable -> {
                    Thread thread = new Thread(runnable, "ThinDownloadManager-" + threadCount.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                });
    }

    /** Queues the download and returns its id. */
    public int add(DownloadRequest request) {
        if (request == null) {
            throw new IllegalArgumentException("DownloadRequest cannot be null");
        }
        int downloadId = mSequenceGenerator.incrementAndGet();
        request.setDownloadId(downloadId);
        mExecutor.execute(new DownloadTask(request));
        return downloadId;
    }

    /** Runs one request; orders by priority, then by the order of adding. */
    private final class DownloadTask implements Runnable, Comparable<DownloadTask> {

        private final DownloadRequest mRequest;
        private long mLastProgressTime;
        private int mLastProgress = -1;

        DownloadTask(DownloadRequest request) {
            mRequest = request;
        }

        @Override
        public int compareTo(DownloadTask other) {
            int byPriority = other.mRequest.getPriority().ordinal() - mRequest.getPriority().ordinal();
            return byPriority != 0 ? byPriority : mRequest.getDownloadId() - other.mRequest.getDownloadId();
        }

        @Override
        public void run() {
            Uri destination = mRequest.getDestinationURI();
            if (destination == null || destination.getPath() == null) {
                failed(ERROR_FILE_ERROR, "No destination file for the download");
                return;
            }
            File file = new File(destination.getPath());
            DefaultRetryPolicy retryPolicy = mRequest.getRetryPolicy() != null
                    ? mRequest.getRetryPolicy() : new DefaultRetryPolicy();
            int redirects = 0;
            URL url;
            try {
                url = new URL(mRequest.getUri().toString());
            } catch (IOException e) {
                // A malformed URL fails here with code 1002. ThinDownloadManager reports a
                // malformed URI with its own code, 1007.
                failed(ERROR_UNHANDLED_HTTP_CODE, "Bad URL: " + e.getMessage());
                return;
            }
            while (true) {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setInstanceFollowRedirects(false);
                    conn.setConnectTimeout(retryPolicy.getCurrentTimeout());
                    conn.setReadTimeout(retryPolicy.getCurrentTimeout());
                    int responseCode = conn.getResponseCode();
                    switch (responseCode) {
                        case HttpURLConnection.HTTP_OK:
                        case HttpURLConnection.HTTP_PARTIAL:
                            transfer(conn, file);
                            return;
                        case HttpURLConnection.HTTP_MOVED_PERM:
                        case HttpURLConnection.HTTP_MOVED_TEMP:
                        case HttpURLConnection.HTTP_SEE_OTHER:
                        case 307:
                        case 308:
                            String location = conn.getHeaderField("Location");
                            if (location == null || ++redirects > MAX_REDIRECTS) {
                                failed(ERROR_TOO_MANY_REDIRECTS, "Too many redirects, giving up");
                                return;
                            }
                            url = new URL(url, location);
                            break;
                        default:
                            failed(ERROR_UNHANDLED_HTTP_CODE, "Unhandled HTTP response:" + responseCode
                                    + " message:" + conn.getResponseMessage());
                            return;
                    }
                } catch (SocketTimeoutException | ConnectException e) {
                    if (!retryPolicy.retry()) {
                        failed(ERROR_CONNECTION_TIMEOUT_AFTER_RETRIES,
                                "Connection time out after maximum retries attempted");
                        return;
                    }
                } catch (IOException e) {
                    failed(ERROR_HTTP_DATA_ERROR, "Trouble with low-level sockets: " + e.getMessage());
                    return;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }

        private void transfer(HttpURLConnection conn, File file) throws IOException {
            // This stub downloads a response with no usable Content-Length anyway, reporting
            // progress 0 until the end. ThinDownloadManager fails such a response with code 1006
            // unless the response is sent chunked.
            long totalBytes = -1;
            String contentLength = conn.getHeaderField("Content-Length");
            if (contentLength != null) {
                try {
                    totalBytes = Long.parseLong(contentLength.trim());
                } catch (NumberFormatException ignored) {
                    totalBytes = -1;
                }
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                failed(ERROR_FILE_ERROR, "Cannot create the folder " + parent);
                return;
            }
            OutputStream out;
            try {
                out = new FileOutputStream(file, false);
            } catch (IOException e) {
                failed(ERROR_FILE_ERROR, "Cannot write the file " + file + ": " + e.getMessage());
                return;
            }
            long downloadedBytes = 0;
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    downloadedBytes += read;
                    progress(totalBytes, downloadedBytes);
                }
            } finally {
                out.close();
            }
            if (totalBytes >= 0 && downloadedBytes != totalBytes) {
                failed(ERROR_HTTP_DATA_ERROR, "Download incomplete: " + downloadedBytes + " of " + totalBytes);
                return;
            }
            progress(downloadedBytes, downloadedBytes);
            final DownloadStatusListenerV1 listener = mRequest.getStatusListener();
            if (listener != null) {
                mMainHandler.post(() -> listener.onDownloadComplete(mRequest));
            }
        }

        private void progress(final long totalBytes, final long downloadedBytes) {
            final DownloadStatusListenerV1 listener = mRequest.getStatusListener();
            if (listener == null) {
                return;
            }
            final int progress = totalBytes > 0 ? (int) (downloadedBytes * 100 / totalBytes) : 0;
            long now = System.currentTimeMillis();
            if (totalBytes > 0 ? progress == mLastProgress : now - mLastProgressTime < UNKNOWN_SIZE_PROGRESS_INTERVAL_MS) {
                return;
            }
            mLastProgress = progress;
            mLastProgressTime = now;
            mMainHandler.post(() -> listener.onProgress(mRequest, totalBytes, downloadedBytes, progress));
        }

        private void failed(final int errorCode, final String errorMessage) {
            Uri destination = mRequest.getDestinationURI();
            if (mRequest.getDeleteDestinationFileOnFailure() && destination != null && destination.getPath() != null) {
                File file = new File(destination.getPath());
                if (file.exists()) {
                    file.delete();
                }
            }
            final DownloadStatusListenerV1 listener = mRequest.getStatusListener();
            if (listener != null) {
                mMainHandler.post(() -> listener.onDownloadFailed(mRequest, errorCode, errorMessage));
            }
        }
    }
}
