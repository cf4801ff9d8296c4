// Stand-in for AndroidVideoCache (com.danikula.videocache, not served by Maven Central): a video
// URL is played from the cache file when one is there, else straight from its own URL (this
// stand-in runs no local proxy and writes no cache files).
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HttpProxyCacheServer {

    private final File mCacheRoot;

    public HttpProxyCacheServer(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        File base = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        mCacheRoot = new File(base, "video-cache");
    }

    /** The cached file's URI when the URL is cached, otherwise the URL itself. */
    public String getProxyUrl(String url) {
        return isCached(url) ? Uri.fromFile(cacheFile(url)).toString() : url;
    }

    public boolean isCached(String url) {
        if (url == null) {
            throw new NullPointerException("Url can't be null!");
        }
        return cacheFile(url).exists();
    }

    private File cacheFile(String url) {
        return new File(mCacheRoot, md5(url));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
