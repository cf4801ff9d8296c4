package com.seltador.buyi.jimi.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUtil {

    /**
     * Authority of the app's FileProvider, declared in the manifest.
     */
    private static final String PROVIDER_SUFFIX = ".fileprovider";

    /**
     * The folder dirName under the app's own files folder on external storage (internal storage
     * when none is mounted), created if missing.
     *
     * @return its absolute path, without a trailing "/"
     */
    public static String getSDCardAppRootDir(Context context, String dirName) {
        File root = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = context.getExternalFilesDir(null);
        }
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     *
     * @return true when nothing is left at the path
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }
        return deleteFile(file);
    }

    private static boolean deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * Creates the folder and its missing parents.
     *
     * @return true when the folder exists afterwards
     */
    public static boolean createDir(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Hands the apk to the system installer (through the app's FileProvider from Android 7).
     */
    public static void installApk(Activity activity, File apk) {
        if (activity == null || apk == null || !apk.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + PROVIDER_SUFFIX, apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            activity.startActivity(intent);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(activity, "安装失败", Toast.LENGTH_SHORT).show();
        }
    }
}
