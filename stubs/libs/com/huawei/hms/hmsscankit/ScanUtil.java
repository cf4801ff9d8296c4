// Stand-in for HMS Scan Kit (com.huawei.hms.hmsscankit, served only by Huawei's repository):
// starts the scanner activity for a result. The camera is a device here: the test or start
// command puts the code the camera would read in nextScanResult before the scan; the scanner
// returns it (RESULT_OK, extra "SCAN_RESULT" = HmsScan) and clears it, or cancels when it is null.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {

    public static final String RESULT = "SCAN_RESULT";

    /** The text of the code in front of the camera for the next scan, or null for none. */
    public static volatile String nextScanResult;

    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        activity.startActivityForResult(new Intent(activity, ScanKitActivity.class), requestCode);
    }
}
