// Stand-in for Jiguang JVerification (cn.jiguang.verifysdk, not served by Maven Central): the
// one-key carrier login. The carrier is a device here: the phone number it would vouch for is
// set by the test or start command, with setCarrierPhone(...) or -Djimi.carrier.phone=<phone>.
// With a number, checkVerifyEnable is true and loginAuth answers 6000 with the login token
// "carrier-token:<phone>" (the backend stand-in resolves it to the number); without one the
// carrier login is not available (checkVerifyEnable false, loginAuth answers 2016).
// Answers arrive on the main thread; no authorisation page is shown.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class JVerificationInterface {

    public static final String CARRIER_PHONE_PROPERTY = "jimi.carrier.phone";
    public static final String TOKEN_PREFIX = "carrier-token:";

    private static final int CODE_INIT_SUCCESS = 8000;
    private static final int CODE_LOGIN_SUCCESS = 6000;
    private static final int CODE_NETWORK_NOT_SUPPORTED = 2016;
    private static final String OPERATOR = "CM";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static volatile String carrierPhone;
    private static volatile JVerifyUIConfig uiConfig;

    /** The number the carrier vouches for; null or "" makes the carrier login unavailable. */
    public static void setCarrierPhone(String phone) {
        carrierPhone = phone;
    }

    public static void init(Context context, final RequestCallback<String> callback) {
        if (callback != null) {
            MAIN.post(() -> callback.onResult(CODE_INIT_SUCCESS, "init success"));
        }
    }

    /** Whether the carrier login can be offered. */
    public static boolean checkVerifyEnable(Context context) {
        return !TextUtils.isEmpty(phone());
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, final VerifyListener listener) {
        final String phone = phone();
        MAIN.post(() -> {
            if (TextUtils.isEmpty(phone)) {
                listener.onResult(CODE_NETWORK_NOT_SUPPORTED, "当前网络环境不支持认证", "");
            } else {
                listener.onResult(CODE_LOGIN_SUCCESS, TOKEN_PREFIX + phone, OPERATOR);
            }
        });
    }

    private static String phone() {
        String phone = carrierPhone;
        return phone != null ? phone : System.getProperty(CARRIER_PHONE_PROPERTY);
    }
}
