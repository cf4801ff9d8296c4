package com.seltador.buyi.jimi.support;

import android.content.Context;

import com.tencent.bugly.Bugly;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Bugly's crash reporting reaches its own servers and reads device files at start-up (slow and
 * pointless on a JVM, and its crash handler ends the test JVM on any uncaught exception, also
 * in later tests): under test its start does nothing. Applied to every test (robolectric.properties).
 */
@Implements(Bugly.class)
public class ShadowBugly {

    @Implementation
    protected static void init(Context context, String appId, boolean debug) {
    }
}
