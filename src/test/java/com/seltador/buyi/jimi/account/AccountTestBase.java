package com.seltador.buyi.jimi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltador.buyi.jimi.backend.BackendServer;
import com.seltador.buyi.jimi.support.AppTestSupport;
import com.seltador.buyi.jimi.wxapi.WxLogin;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What the account job tests share: screens opened the way the app opens them, taps, typing,
 * toasts, WeChat played by the test, and the backend stand-in asked through its own API.
 */
abstract class AccountTestBase {

    /**
     * WeChat's signing certificate, the one the WeChat SDK checks (WXApiImplComm) before it talks
     * to the package com.tencent.mm.
     */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b3009"
            + "06035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355"
            + "040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a303806"
            + "0355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465"
            + "723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9"
            + "310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e3135"
            + "3033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d6974656431"
            + "3a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043"
            + "656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f"
            + "34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c8"
            + "59e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7"
            + "c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c76"
            + "4c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df"
            + "018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd77"
            + "32a13fff7b891499";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    protected BackendServer backend;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private final Set<Activity> paused = new HashSet<>();

    @Before
    public void setUpAccount() throws Exception {
        backend = AppTestSupport.backend();
        // Static state of earlier tests in this JVM: a fresh event bus, no WeChat api bound to an
        // earlier application, no carrier number, and no tap the debounce would still remember.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        WxLogin.mWxApi = null;
        JVerificationInterface.setCarrierPhone(null);
        AppTestSupport.forgetTaps();
    }

    @After
    public void tearDownAccount() {
        JVerificationInterface.setCarrierPhone(null);
        AppTestSupport.closeScreens(controllers);
    }

    // ---------------------------------------------------------------- screens

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        AppTestSupport.settle(100);
        return controller.get();
    }

    protected <T extends Activity> ActivityController<T> controllerOf(T activity) {
        for (ActivityController<?> c : controllers) {
            if (c.get() == activity) {
                @SuppressWarnings("unchecked")
                ActivityController<T> typed = (ActivityController<T>) c;
                return typed;
            }
        }
        throw new AssertionError("not opened here: " + activity);
    }

    /**
     * The screen the given one started next, checked to be of this type, and then opened over it
     * (the one below is paused, as when a screen covers it).
     */
    protected <T extends Activity> T openNext(Activity from, Class<T> type) {
        Intent next = nextIntent(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        for (ActivityController<?> c : controllers) {
            if (c.get() == from && paused.add(from)) {
                c.pause();
            }
        }
        return open(type, next);
    }

    /** The screen below comes to the front again (the one over it has closed). */
    protected void returnTo(Activity activity) {
        if (paused.remove(activity)) {
            controllerOf(activity).resume();
            AppTestSupport.settle(100);
        }
    }

    protected static Intent nextIntent(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    // ---------------------------------------------------------------- input

    /**
     * A tap, then a second for what it set going on the main thread (dialogs slide in); the next
     * tap is then far enough apart for the screens' debounce.
     */
    protected static void tap(View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppTestSupport.settle(50);
    }

    protected static void tap(Activity activity, int id) {
        tap(view(activity, id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }

    /** A view of the screen or of a dialog shown over it. */
    protected static View view(Activity activity, int id) {
        return activity.getWindow().getDecorView().findViewById(id);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** The first visible text view (in the screen or its dialogs) showing exactly this text. */
    protected static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the last toast, whether shown by Toast.makeText or with a custom view. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) {
            return text;
        }
        return toast.getView() == null ? null : firstText(toast.getView());
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = firstText(((ViewGroup) view).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    protected static void waitForToast(String text) {
        AppTestSupport.waitUntil(() -> text.equals(lastToast()));
    }

    // ---------------------------------------------------------------- WeChat

    /** Makes WeChat present on the device, as the WeChat SDK recognises it. */
    protected static void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = WECHAT_PACKAGE;
        info.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The auth request the app last sent to WeChat (its extras, the SDK's Bundle form). */
    protected static SendAuth.Req sentAuthRequest() {
        Application app = RuntimeEnvironment.getApplication();
        Intent sent;
        while ((sent = shadowOf(app).getNextStartedActivity()) != null) {
            if (sent.getComponent() != null && WECHAT_PACKAGE.equals(sent.getComponent().getPackageName())) {
                SendAuth.Req req = new SendAuth.Req();
                req.fromBundle(sent.getExtras());
                return req;
            }
        }
        throw new AssertionError("no request was sent to WeChat");
    }

    /**
     * WeChat's answer to an auth request as WeChat sends it: the SendAuth.Resp in the SDK's Bundle
     * form, over the SDK's message channel, to this app's wxapi.WXEntryActivity.
     */
    protected static Intent weChatAnswer(String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Application app = RuntimeEnvironment.getApplication();
        Intent[] delivered = new Intent[1];
        Context weChat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return WECHAT_PACKAGE;
            }

            @Override
            public void startActivity(Intent intent) {
                delivered[0] = intent;
            }
        };
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // Delivered with startActivity (the SDK's default on Android 10+ goes by PendingIntent).
        args.launchMode = 1;
        MMessageActV2.send(weChat, args);
        delivered[0].putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return delivered[0];
    }

    // ---------------------------------------------------------------- backend

    /** A reply of the backend stand-in to a request made with this member's token. */
    protected JsonObject ask(String method, String path, String token, String json) {
        Request.Builder request = new Request.Builder().url(backend.baseUrl() + path)
                .header("Authorization", "Bearer " + token);
        if (json != null) {
            request.method(method, RequestBody.create(MediaType.parse("application/json"), json));
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    protected JsonObject memberInfo(String token) {
        return ask("GET", "api/memberClient/queryLoginMemberInfo", token, null)
                .getAsJsonObject("data").getAsJsonObject("memberInfo");
    }
}
