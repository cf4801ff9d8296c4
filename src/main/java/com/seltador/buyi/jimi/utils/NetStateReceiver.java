/*
 * Each connectivity broadcast is judged on its own: onReceive asks getNetWorkState for the current
 * network code and forwards it at once, and nothing is kept between broadcasts.
 */
package com.seltador.buyi.jimi.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.seltador.buyi.jimi.base.activity.BaseActivity;

/**
 * Receives CONNECTIVITY_CHANGE and tells the newest BaseActivity (BaseActivity.mINetEvent) the
 * network state: -1 none, 0 mobile, 1 wifi, 2 any other connected network.
 */
public class NetStateReceiver extends BroadcastReceiver {

    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_OTHER = 2;

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener set, the broadcast is dropped before the network state is even read.
        if (BaseActivity.mINetEvent != null) {
            BaseActivity.mINetEvent.onNetChange(getNetWorkState(context));
        }
    }

    private static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No ConnectivityManager, no active network, or an active one that is not yet connected
        // all give NETWORK_NONE.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Wifi is tested before mobile, and any other connected type falls through to
        // NETWORK_OTHER.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_MOBILE;
        }
        return NETWORK_OTHER;
    }
}
