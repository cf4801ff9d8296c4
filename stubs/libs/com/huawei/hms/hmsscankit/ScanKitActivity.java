// Stand-in for HMS Scan Kit's scanner screen (com.huawei.hms.hmsscankit, served only by Huawei's
// repository): reads the code the camera sees (ScanUtil.nextScanResult) and returns it as an
// HmsScan under "SCAN_RESULT" with RESULT_OK, or RESULT_CANCELED when there is none.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.ml.scan.HmsScan;

public class ScanKitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = ScanUtil.nextScanResult;
        ScanUtil.nextScanResult = null;
        if (code == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(ScanUtil.RESULT, new HmsScan(code));
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
