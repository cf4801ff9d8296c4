/*
 * Static helpers shared across screens; the only state they hold is the last tap, used for
 * debouncing. Login state is read from the application's shared preferences, and loginDialog opens
 * LoginActivity from the top activity or, when there is none, from the application context. The
 * map-route helpers build an app URI from the given fields, fill defaults for empty ones, and pass
 * it to startMapApp, which shows a toast when no app can open it. Cache sizes come from a
 * recursive walk over the cache folders, and getFormatSize turns the byte count into text.
 */
package com.seltador.buyi.jimi.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.ui.activity.LoginActivity;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 常用工具: login state, network/location checks, number and date formatting, map-app routes,
 * cache size, screen sizes and codes.
 */
public class CommonUtils {

    /**
     * Two taps on the same view closer than this are one tap.
     */
    private static final long CLICK_INTERVAL = 500;
    /**
     * Time and id of the last accepted tap, shared by every screen that calls debounc.
     */
    private static long lastClickTime;
    /**
     * Starts at NO_ID - 1 so the first tap, even on a view without an id, is never matched.
     */
    private static int lastClickId = View.NO_ID - 1;

    /**
     * Key of the Tencent map app's route request (referer).
     */
    private static final String TENCENT_MAP_KEY = "YOUR_TENCENT_MAP_KEY";

    // ------------------------------------------------------------------ login

    /**
     * The login flag that LoginActivity/BindWxActivity store through setUserIsLogin(true).
     */
    public static boolean isLogin() {
        // Returns false when the flag was never written.
        return BaseApplication.mSp.getBoolean("login", false);
    }

    /**
     * Asks the member to log in and opens LoginActivity on "去登录".
     */
    public static void loginDialog() {
        MessageDialog.show("提示", "您还未登录，请先登录", "去登录", "取消")
                .setOkButton((dialog, v) -> {
                    // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, which is
                    // added only when no activity is in front.
                    Activity top = ActivityUtils.getTopActivity();
                    Context context = top != null ? top : BaseApplication.getInstance();
                    Intent intent = new Intent(context, LoginActivity.class);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    // Returning false lets the dialog close after the button is pressed.
                    return false;
                });
    }

    // ------------------------------------------------------------------ checks

    /**
     * @return false when the same view was tapped again within CLICK_INTERVAL, so the tap is to be
     * dropped; true otherwise.
     */
    public static boolean debounc(View view) {
        // elapsedRealtime does not jump when the wall clock is changed, so the interval stays
        // correct.
        long now = SystemClock.elapsedRealtime();
        int id = view == null ? View.NO_ID : view.getId();
        // Only the last tapped id is remembered: tapping A, then B, then A again within 500 ms
        // lets all three through.
        if (id == lastClickId && now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickId = id;
        lastClickTime = now;
        return true;
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context or a missing connectivity service counts as offline.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Connected means any active network, not that a given server can be reached.
        return info != null && info.isConnected();
    }

    /**
     * @return true when GPS or network location is switched on.
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        // Either provider counts, so network-only location also returns true.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * @return true when one of the permissions is denied and the system will no longer ask for it
     * (the foreground activity may not show a rationale).
     */
    public static boolean hasAlwaysDeniedPermission(Context context, String... permissions) {
        Activity top = ActivityUtils.getTopActivity();
        for (String permission : permissions) {
            // Granted permissions are skipped; the first denied one decides the result.
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            // shouldShowRequestPermissionRationale is also false for a permission that was never
            // requested, so that case returns true as well; with no top activity, any denied
            // permission returns true.
            if (top == null || !ActivityCompat.shouldShowRequestPermissionRationale(top, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInstalled(Context context, String packageName) {
        // An empty package name or a null context returns false without asking the package
        // manager.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Only whether the package is known matters; the returned info is discarded.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAliPayInstalled(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        // Checks that some activity handles the alipays scheme, rather than looking up a package
        // name.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * 手机号: 11 digits starting with 1 and 3-9.
     */
    public static boolean isPhoneLegal(String phone) {
        // For example, "13812345678" passes, while "12812345678" and any 12-digit number fail.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * 密码: 6-16 letters or digits.
     */
    public static boolean validatePhonePass(String pass) {
        // For example, "abc123" passes, while "abc12" (5 characters) and "abc_123" fail.
        return pass != null && Pattern.matches("^[0-9A-Za-z]{6,16}$", pass);
    }

    public static boolean isEmpty(String s) {
        // Blank text such as "  " counts as empty.
        return s == null || s.trim().length() == 0;
    }

    public static boolean isContainChinese(String s) {
        // True when any character lies in the range U+4E00 to U+9FA5.
        return s != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(s).find();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyBoard(Activity activity, View view) {
        // Does nothing if either argument is null; the view only supplies the window token.
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static String getVersionCodeName() {
        Context context = BaseApplication.getInstance();
        try {
            // Returns the versionName of this app's own package, or empty text if the lookup
            // fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * @return a new request id: a random UUID without dashes.
     */
    public static String UIDGenerator() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ------------------------------------------------------------------ numbers

    /**
     * Whole number with thousands separators: 1234567 -> "1,234,567".
     */
    public static String numFormat(int num) {
        return new DecimalFormat("#,##0").format(num);
    }

    /**
     * Thousands separators and at most two decimals: 1234.5 -> "1,234.5", 50.0 -> "50".
     */
    public static String doubleFormat(double num) {
        DecimalFormat format = new DecimalFormat("#,##0.##");
        // HALF_UP replaces DecimalFormat's default HALF_EVEN, so 0.125 becomes "0.13" rather than
        // "0.12".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(num);
    }

    /**
     * Thousands separators and at most two decimals, without scientific notation:
     * 12345.678 -> "12,345.68". Taken through BigDecimal so that 0.1 + 0.2 shows as "0.3".
     */
    public static String double2String(double num) {
        DecimalFormat format = new DecimalFormat("#,##0.##");
        format.setRoundingMode(RoundingMode.HALF_UP);
        // The BigDecimal holds the double's shortest decimal text, so 2.675 rounds up to "2.68"
        // based on the digits as written.
        return format.format(new BigDecimal(Double.toString(num)));
    }

    /**
     * Drops trailing zeros of a decimal and then a trailing point: "12.50" -> "12.5", "12.0" -> "12".
     */
    public static String subZeroAndDot(String s) {
        // Only text with a point after its first character is touched, so "1200" keeps its zeros.
        if (s != null && s.indexOf('.') > 0) {
            // Removes the whole run of trailing zeros: "12.500" becomes "12.5".
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /**
     * Distance in metres between two points (latitude, longitude in degrees).
     */
    public static double gps2m(double lat1, double lon1, double lat2, double lon2) {
        // Uses the haversine formula on a sphere with the equatorial radius; one degree of
        // latitude comes to about 111,319 m.
        double earthRadius = 6378137.0;
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lon1) - Math.toRadians(lon2);
        // This is the central angle in radians, which multiplied by the radius gives the arc
        // length.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * earthRadius;
    }

    // ------------------------------------------------------------------ dates

    public static boolean isToday(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        // Requires the same year and the same day of the year, in the default time zone.
        day.setTime(date);
        return now.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * "yyyy.MM.dd", the form of a validity range "2024.01.01-2024.12.31".
     */
    public static String getTimePoint(Date date) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(date);
    }

    /**
     * "yyyy-MM-dd".
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * Month label of another year: "yyyy年MM月" (the 年 and 月 sit at index 4 and 7).
     */
    public static String formatYearMonth(Date date) {
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(date);
    }

    /**
     * Month label of the current year: "MM月" (the 月 sits at index 2).
     */
    public static String formatMonth(Date date) {
        return new SimpleDateFormat("MM月", Locale.CHINA).format(date);
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static String formatDateTimeMinute(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * Milliseconds to "yyyy-MM-dd HH:mm:ss".
     */
    public static String getStringTime(long time) {
        // Milliseconds since the epoch, shown in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /**
     * @param month one-based month
     * @return the month's last day as "yyyy-MM-dd"
     */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops today's day of month; otherwise, setting February on the 31st would roll
        // into March before the maximum is read. For example, (2024, 2) gives "2024-02-29".
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // Calendar months are zero-based, hence month - 1.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return formatDate(calendar.getTime());
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to milliseconds; 0 for text that does not parse.
     */
    public static long dateToStamp(String s) {
        try {
            // Parsed in the default time zone, so the resulting stamp depends on the device's
            // zone.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(s);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // ------------------------------------------------------------------ map apps

    /**
     * 高德地图 route planning (amapuri://route/plan). t: 0 driving (default), 1 bus, 2 walking.
     */
    public static void toGaoDeRoute(Context context, String packageName, String sid, String slat, String slon,
                                    String sname, String did, String dlat, String dlon, String dname,
                                    String dev, String t) {
        // Latitude, longitude, dev and t go in unencoded; names and ids are URI-encoded, and null
        // fields become empty.
        String uri = "amapuri://route/plan/?sourceApplication=" + Uri.encode(appName(context))
                + "&sid=" + Uri.encode(nonNull(sid))
                + "&slat=" + nonNull(slat)
                + "&slon=" + nonNull(slon)
                + "&sname=" + Uri.encode(nonNull(sname))
                + "&did=" + Uri.encode(nonNull(did))
                + "&dlat=" + nonNull(dlat)
                + "&dlon=" + nonNull(dlon)
                + "&dname=" + Uri.encode(nonNull(dname))
                + "&dev=" + (TextUtils.isEmpty(dev) ? "0" : dev)
                + "&t=" + (TextUtils.isEmpty(t) ? "0" : t);
        startMapApp(context, uri, packageName, "高德地图");
    }

    /**
     * 百度地图 route planning (baidumap://map/direction). origin and destination come as
     * "lat,lon|name" or as a bare name such as "我的位置".
     */
    public static void toBaiDuDirection(Context context, String origin, String destination, String mode,
                                        String region, String originRegion, String destinationRegion,
                                        String sy, String index, String target, String coordType) {
        String uri = "baidumap://map/direction?origin=" + Uri.encode(baiduPlace(origin))
                + "&destination=" + Uri.encode(baiduPlace(destination))
                + "&mode=" + (TextUtils.isEmpty(mode) ? "driving" : mode)
                + "&region=" + Uri.encode(nonNull(region))
                + "&origin_region=" + Uri.encode(nonNull(originRegion))
                + "&destination_region=" + Uri.encode(nonNull(destinationRegion))
                + "&sy=" + nonNull(sy)
                + "&index=" + nonNull(index)
                + "&target=" + nonNull(target)
                + "&coord_type=" + (TextUtils.isEmpty(coordType) ? "gcj02" : coordType)
                + "&src=" + Uri.encode("andr." + context.getPackageName());
        // Unlike the 高德 route, the target package here is fixed.
        startMapApp(context, uri, "com.baidu.BaiduMap", "百度地图");
    }

    /**
     * 腾讯地图 route planning (qqmap://map/routeplan). Coordinates as "lat,lon"; type defaults to
     * drive. A start without coordinates is the current location.
     */
    public static void toTenCent(Context context, String type, String from, String fromcoord, String to,
                                 String tocoord) {
        String uri = "qqmap://map/routeplan?type=" + (TextUtils.isEmpty(type) ? "drive" : type)
                + "&from=" + Uri.encode(nonNull(from))
                + "&fromcoord=" + (isCoord(fromcoord) ? fromcoord : "CurrentLocation")
                + "&to=" + Uri.encode(nonNull(to))
                + "&tocoord=" + nonNull(tocoord)
                + "&referer=" + TENCENT_MAP_KEY;
        startMapApp(context, uri, "com.tencent.map", "腾讯地图");
    }

    /**
     * Shared launcher for the three route helpers.
     */
    private static void startMapApp(Context context, String uri, String packageName, String appLabel) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // With a package, the intent goes only to that app; an empty one lets any app that handles
        // the scheme take it.
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showMessage(context, "请先安装" + appLabel);
        }
    }

    /**
     * "lat,lon|name" -> "name:name|latlng:lat,lon"; anything else is a place name.
     */
    private static String baiduPlace(String place) {
        place = nonNull(place);
        int bar = place.indexOf('|');
        // The text before the first bar is checked as coordinates; without a bar, the whole text
        // is checked.
        String coord = bar >= 0 ? place.substring(0, bar) : place;
        if (!isCoord(coord)) {
            // For example, "我的位置" or "新街口|x" are returned unchanged.
            return place;
        }
        String name = bar >= 0 ? place.substring(bar + 1) : "";
        // For example, "32.06,118.79|新街口" becomes "name:新街口|latlng:32.06,118.79", and
        // "32.06,118.79" becomes "latlng:32.06,118.79".
        return TextUtils.isEmpty(name) ? "latlng:" + coord : "name:" + name + "|latlng:" + coord;
    }

    private static boolean isCoord(String coord) {
        if (TextUtils.isEmpty(coord)) {
            return false;
        }
        // Requires exactly two comma-separated numbers: "32.06, 118.79" passes because each part
        // is trimmed, while "1,2,3" fails.
        String[] parts = coord.split(",");
        if (parts.length != 2) {
            return false;
        }
        try {
            Double.parseDouble(parts[0].trim());
            Double.parseDouble(parts[1].trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String appName(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        // Falls back to the package name when no label is present.
        return label == null ? context.getPackageName() : label.toString();
    }

    private static String nonNull(String s) {
        // Null becomes empty text, so "null" never appears in a built URI.
        return s == null ? "" : s;
    }

    // ------------------------------------------------------------------ cache

    /**
     * Bytes held by the internal and external cache folders.
     */
    public static long getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // The external cache counts only while external storage is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return size;
    }

    public static void clearAllCache(Context context) {
        // Empties both cache folders but leaves the folders themselves in place.
        deleteDirContent(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDirContent(context.getExternalCacheDir());
        }
    }

    /**
     * Bytes as "0K", "12.5KB", "3.2MB", "1.01GB" or "1TB".
     */
    public static String getFormatSize(double size) {
        // Steps in powers of 1024: 500 gives "0K", 1536 gives "1.5KB", and 1048576 gives "1MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return scale(gigaByte) + "GB";
        }
        return scale(teraBytes) + "TB";
    }

    private static String scale(double value) {
        // Rounds to two decimals with HALF_UP and strips trailing zeros; toPlainString keeps
        // 100.00 as "100" instead of "1E+2".
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static long getFolderSize(File file) {
        // A missing folder counts 0, a file counts its length, and a folder counts the sum over
        // its children.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for a folder that cannot be read, which then counts 0.
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteDirContent(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File child : files) {
            if (child.isDirectory()) {
                // Subfolders are emptied first so that delete, which needs an empty folder, can
                // remove them.
                deleteDirContent(child);
            }
            child.delete();
        }
    }

    // ------------------------------------------------------------------ screen

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which gives 5.
        return (int) (dp * BaseApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        // Same rounding as dp2px, but with the given context's density.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        // For example, 5 px at density 1.5 is 3.33, which gives 3.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Screen width in px.
     */
    public static int getScreenWidth(Context context) {
        // Width in the current orientation, from the context's resources.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * @return true when the foreground window has a display cutout (刘海屏).
     */
    public static boolean isNotch() {
        // Display cutouts exist only from API 28 (Android 9), so older versions return false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        Activity top = ActivityUtils.getTopActivity();
        // No foreground activity or window means no cutout is reported.
        if (top == null || top.getWindow() == null) {
            return false;
        }
        // Root insets are null until the decor view is attached, which also gives false.
        WindowInsets insets = top.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /**
     * Height in px of the whole display, cutout included, which a notched screen's app height
     * leaves out.
     */
    public static int getNotchHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            // Without a window manager, the resources' height is used, and it may leave out system
            // bars.
            return context.getResources().getDisplayMetrics().heightPixels;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes the system bars and the cutout, unlike the resources' display
        // metrics used in the fallback.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * @return the activity's window as drawn now, or null before it is laid out.
     */
    public static Bitmap takeScreenShot(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        View view = activity.getWindow().getDecorView();
        // A window that is not laid out yet has zero size, and createBitmap would reject that
        // size.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the decor view's current content into a new ARGB_8888 bitmap of the same size.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // ------------------------------------------------------------------ codes

    /**
     * CODE_128 barcode of the content, 300 x 80 dp; null for empty content or a failed encode.
     */
    public static Bitmap createBarcode(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // The size is requested in px; the encoder may return a matrix of a different width, so
        // the real size is read back below.
        int width = dp2px(300);
        int height = dp2px(80);
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // No quiet zone is left around the bars.
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, width, height, hints);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Fills in row-major order: module (x, y) lands at y * w + x, black for a set
                    // module and white otherwise.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (Exception e) {
            // Any encoder error, such as content that CODE_128 cannot hold, returns null.
            e.printStackTrace();
            return null;
        }
    }
}
