package com.seltador.buyi.jimi.shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.support.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the shell job tests share: the backend stand-in, the consent already given (the launcher
 * test covers the dialog), screens started through Robolectric and closed after each test (their
 * EventBus registrations and sticky events would otherwise reach the next test), the location
 * SDK's device part (crash reporting is off for every test: support/ShadowBugly).
 */
public abstract class ShellTestBase {

    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUpShell() {
        AppTestSupport.backend().reset();
        BaseApplication.mSp.edit().putBoolean("initloginFlag", true).apply();
        AppTestSupport.forgetTaps();
    }

    @After
    public void tearDownShell() {
        AppTestSupport.closeScreens(started);
        BaseApplication.activity = null;
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null
                ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup().get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    /** Runs the screen's end (pause, stop, destroy) as the system does once it has finished. */
    protected void destroy(Activity activity) {
        for (ActivityController<?> c : started) {
            if (c.get() == activity) {
                c.pause().stop().destroy();
                started.remove(c);
                return;
            }
        }
        throw new AssertionError("not started here: " + activity);
    }

    /** Starts the screen the given one asked for last (it must be of this type). */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertNotNull("a screen was started", next);
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** Moves the main looper's clock on, running what falls due (delays, countdown labels). */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A view anywhere in the activity's window, dialogs of DialogX included. */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V find(Activity activity, int id) {
        return (V) activity.getWindow().getDecorView().findViewById(id);
    }

    /** The view with this id in the nearest enclosing layout of the anchor that holds one (its dialog). */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V near(View anchor, int id) {
        for (android.view.ViewParent p = anchor.getParent(); p instanceof View; p = p.getParent()) {
            View found = ((View) p).findViewById(id);
            if (found != null) {
                return (V) found;
            }
        }
        return null;
    }

    /** The text of the last toast, also of those ToastUtils shows in its own view. */
    protected static String lastToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        android.widget.TextView text = toast.getView().findViewById(android.R.id.message);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }
}
