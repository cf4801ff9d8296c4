package com.seltador.buyi.jimi.coupons;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.im.JWebSocketClientService;
import com.seltador.buyi.jimi.support.AppTestSupport;
import com.seltador.buyi.jimi.wxapi.WXEntryActivity;
import com.seltador.buyi.jimi.wxapi.WxLogin;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What the wallet job tests share: the pay screens' websocket service as the host would run it,
 * reading the code on the screen as the till does, the backend's own answers for comparison,
 * WeChat's share answer, and finding views in the screen (dialogs included).
 */
final class WalletScreens {

    private WalletScreens() {
    }

    /**
     * The pay screens start and bind JWebSocketClientService; Robolectric creates no service for
     * that, so this plays the system: it creates the service and hands its binder to the
     * screen's bindService. Call before the screen is created, then {@link #started} after it.
     */
    static ServiceController<JWebSocketClientService> prepareSocketService() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<JWebSocketClientService> service = Robolectric.buildService(JWebSocketClientService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, JWebSocketClientService.class),
                service.get().onBind(new Intent(app, JWebSocketClientService.class)));
        return service;
    }

    /** Runs the start the screen asked for and waits until the socket is open. */
    static void started(ServiceController<JWebSocketClientService> service) {
        Intent start;
        do {
            start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (start == null) {
                throw new AssertionError("the screen did not start the websocket service");
            }
        } while (!JWebSocketClientService.class.getName().equals(start.getComponent().getClassName()));
        service.withIntent(start).startCommand(0, 1);
        AppTestSupport.waitUntil(() -> service.get().client != null && service.get().client.isOpen());
    }

    /** The text a QR image on screen holds, read as the till's scanner reads it. */
    static String scanQr(ImageView image) {
        Drawable d = image.getDrawable();
        if (!(d instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    /** POST a JSON body to the backend stand-in with this bearer token. */
    static JsonObject backendPost(String path, String json, String token) {
        Request request = new Request.Builder().url(AppTestSupport.backend().baseUrl() + path)
                .header("Authorization", "Bearer " + token)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The till's view of a scanned pay code (state WAITING, PAID or CANCELLED). */
    static String tillState(String payCode) {
        String state = AppTestSupport.backend().tillState(payCode);
        return state == null ? null : JsonParser.parseString(state).getAsJsonObject().get("state").getAsString();
    }

    /**
     * Plays WeChat answering a share: delivers SendMessageToWX.Resp to the app's
     * wxapi.WXEntryActivity the way WeChat's SDK packs it.
     */
    static void wechatAnswersShare(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        resp.transaction = "miniProgram" + System.currentTimeMillis();
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + WxLogin.APP_ID;
        int sdkVersion = 0x27000D00;
        String appPackage = "com.tencent.mm";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        intent.putExtras(extras);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", appPackage);
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, appPackage));
        intent.putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX);
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
        AppTestSupport.settle(100);
        if (!entry.get().isFinishing()) {
            throw new AssertionError("WXEntryActivity did not take the answer");
        }
        entry.pause().stop().destroy();
    }

    /** A tap as the member makes it (past the app's double-tap guard). */
    static void tap(View v) {
        if (v == null) {
            throw new AssertionError("nothing to tap");
        }
        freshTap();
        v.performClick();
        AppTestSupport.settle(20);
    }

    /** A row of a list, laid out as on a (tall) phone screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }

    /** The screen's fragment of this kind (a tab). */
    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first view under root showing exactly this text, or null. */
    static TextView withText(View root, String text) {
        for (TextView v : textViews(root)) {
            if (v.isShown() && text.contentEquals(v.getText())) {
                return v;
            }
        }
        return null;
    }

    static List<TextView> textViews(View root) {
        List<TextView> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<TextView> out) {
        if (v instanceof TextView) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The view with this id shown anywhere in the activity's window (DialogX dialogs included). */
    static <V extends View> V shownView(Activity activity, int id) {
        return find(activity.getWindow().getDecorView(), id);
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return (V) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                V found = find(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Plays the phone having WeChat: the package com.tencent.mm signed with WeChat's public
     * certificate (the one the SDK checks), so the SDK hands shares to it.
     */
    static void installWechat() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /** The mini-program page of the next share the app handed to WeChat, or null. */
    static String nextWechatShare() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && "com.tencent.mm".equals(next.getComponent().getPackageName())) {
                return next.getStringExtra("_wxminiprogram_path");
            }
        }
        return null;
    }

    /**
     * Lets the next tap through the app's double-tap guard (CommonUtils.debounc keeps the last tap
     * in static fields, which outlive one test while the clock starts again): the clock moves on
     * past the guard's interval from the last tap.
     */
    static void freshTap() {
        try {
            java.lang.reflect.Field last = com.seltador.buyi.jimi.utils.CommonUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            long wait = (long) last.get(null) + 1000 - android.os.SystemClock.elapsedRealtime();
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(Math.max(wait, 1000)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static int errOk() {
        return BaseResp.ErrCode.ERR_OK;
    }

    /** WeChat's signing certificate as the SDK compares it (public, part of the SDK). */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";
}
