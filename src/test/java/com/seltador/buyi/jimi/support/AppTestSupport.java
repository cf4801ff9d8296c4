package com.seltador.buyi.jimi.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.backend.BackendServer;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What the job tests share: one backend stand-in for the JVM on a free loopback port, the app's
 * setting pointed at it, and small waits for the app's io threads and main looper.
 */
public final class AppTestSupport {

    private static BackendServer backend;

    /** The app's requests (their BaseObserver) whose answer has not been handled yet. */
    private static final Set<BaseObserver<?>> unanswered = ConcurrentHashMap.newKeySet();

    static {
        // Each request of a presenter ends in a BaseObserver: it is counted from its subscribe
        // until its onError or onComplete has run on the main thread.
        RxJavaPlugins.setOnObservableSubscribe((observable, observer) -> {
            if (!(observer instanceof BaseObserver)) {
                return observer;
            }
            BaseObserver<?> request = (BaseObserver<?>) observer;
            unanswered.add(request);
            @SuppressWarnings("unchecked")
            Observer<Object> to = (Observer<Object>) observer;
            return new Observer<Object>() {
                @Override
                public void onSubscribe(Disposable d) {
                    to.onSubscribe(d);
                }

                @Override
                public void onNext(Object value) {
                    to.onNext(value);
                }

                @Override
                public void onError(Throwable e) {
                    try {
                        to.onError(e);
                    } finally {
                        unanswered.remove(request);
                    }
                }

                @Override
                public void onComplete() {
                    try {
                        to.onComplete();
                    } finally {
                        unanswered.remove(request);
                    }
                }
            };
        });
    }

    private AppTestSupport() {
    }

    /** Starts the backend stand-in once and points the app's backend setting at it. */
    public static synchronized BackendServer backend() {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        // Both settings on every call: a test class in another Robolectric sandbox has its own
        // copy of this class and its own backend, and the properties are JVM-wide.
        System.setProperty("jimi.backend.ws.port", String.valueOf(backend.wsPort()));
        System.setProperty(HttpModule.BASE_URL_PROPERTY, backend.baseUrl());
        return backend;
    }

    /** Runs the main looper until the condition holds (the app's requests run on io threads). */
    public static void waitUntil(Condition condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Runs the main looper until every request the app has sent has been answered and handled
     * (those of closed screens, disposed, left out), as a person waits for a page to load.
     */
    public static void waitForAnswers() {
        waitUntil(() -> {
            unanswered.removeIf(Disposable::isDisposed);
            return unanswered.isEmpty();
        });
    }

    /** Lets posted and delayed main-thread work run, for a while, with io answering in between. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Logs the member with this phone in at the backend stand-in (SMS code login) and stores the
     * preferences LoginActivity stores after such a login. Returns the member's id.
     */
    public static String loginAs(String phone) {
        BackendServer server = backend();
        post(server, "api/sendLoginCaptchaSMS", "{\"mobileNo\":\"" + phone + "\",\"type\":\"US_APP_LOGIN\"}");
        String code = server.lastSmsCode(phone, "US_APP_LOGIN");
        JsonObject data = JsonParser.parseString(post(server, "api/memberClient/authorizeApp",
                "{\"username\":\"" + phone + "\",\"type\":\"code\",\"code\":\"" + code + "\"}"))
                .getAsJsonObject().getAsJsonObject("data");
        JsonObject member = data.getAsJsonObject("memberInfo");
        BaseApplication.mSp.edit()
                .putString("MEMBER_ID_key", member.get("id").getAsString())
                .putString("member_phone_key", phone)
                .putString("TOKEN_KEY", data.get("token").getAsString())
                .putBoolean("login", true)
                .apply();
        return member.get("id").getAsString();
    }

    /** The backend stand-in's own answer to a GET, asked with the logged-in member's token. */
    public static JsonObject backendGet(String pathAndQuery) {
        Request request = new Request.Builder().url(backend().baseUrl() + pathAndQuery)
                .header("Authorization", "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String post(BackendServer server, String path, String json) {
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity the app started next from this one, or null. */
    public static Class<?> nextStarted(Activity from) {
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            return Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Forgets the last tap CommonUtils.debounc remembers in static fields, which outlive a test in
     * Robolectric's shared class loader while the clock starts over (as a new app process would).
     */
    public static void forgetTaps() {
        try {
            Field id = CommonUtils.class.getDeclaredField("lastClickId");
            Field time = CommonUtils.class.getDeclaredField("lastClickTime");
            id.setAccessible(true);
            time.setAccessible(true);
            id.setInt(null, android.view.View.NO_ID - 1);
            time.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Ends the test's screens, the last opened first, each from the state it is in (those already
     * destroyed are left), and drops the sticky events left in the app-wide EventBus and the
     * location listeners, so that no screen or event of this test reaches the next.
     */
    public static void closeScreens(List<? extends ActivityController<?>> screens) {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).close();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        screens.clear();
        EventBus.getDefault().removeAllStickyEvents();
        ShadowTencentLocationManager.reset();
    }

    public interface Condition {
        boolean holds();
    }
}
