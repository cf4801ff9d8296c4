package com.seltador.buyi.jimi.shell;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device's part of the Tencent location SDK (its positioning component is a dex loaded at
 * run time, which a JVM cannot load, so its update calls fail here): it keeps the listeners the
 * app registers, and a test hands them the fix the device would report.
 */
@Implements(TencentLocationManager.class)
public class ShadowTencentLocationManager {

    private static final List<TencentLocationListener> listeners = new CopyOnWriteArrayList<>();

    @Implementation
    protected int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        return 0;
    }

    @Implementation
    protected void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    @Resetter
    public static void reset() {
        listeners.clear();
    }

    /** How many listeners wait for fixes. */
    public static int listening() {
        return listeners.size();
    }

    /** The device reports this fix to every registered listener. */
    public static void deliver(TencentLocation fix) {
        for (TencentLocationListener listener : listeners) {
            listener.onLocationChanged(fix, TencentLocation.ERROR_OK, "");
        }
    }
}
