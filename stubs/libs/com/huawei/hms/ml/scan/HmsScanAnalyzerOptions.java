// Stand-in for HMS Scan Kit (com.huawei.hms.ml.scan, served only by Huawei's repository): which
// code types the scanner looks for (a bit mask, 0 = all).
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {

    public final int mode;

    private HmsScanAnalyzerOptions(int mode) {
        this.mode = mode;
    }

    public static class Creator {

        private int mode;

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            mode = type;
            if (moreTypes != null) {
                for (int more : moreTypes) {
                    mode |= more;
                }
            }
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(mode);
        }
    }
}
