package com.seltador.buyi.jimi.im;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.core.bean.UserCloseVerficationBean;
import com.seltador.buyi.jimi.core.event.CloseSocketConnectBean;
import com.seltador.buyi.jimi.di.module.HttpModule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * The pay screens' link to the backend's websocket. VerificationActivity and
 * CouponUseDetailActivity store a fresh pref socket_id (also sent with their pay-code request),
 * then start and bind this service. It connects to ws://host:port/socket_id, where host is the
 * backend's (HttpModule.getBaseUrl()) and port is the system property jimi.backend.ws.port, or
 * the backend's port + 1. Every text message from the server is rebroadcast inside the app as
 * action {@value #ACTION_MESSAGE} with extra "message". A lost connection is opened again every
 * {@value #HEART_BEAT_RATE} ms while the service runs. The member's cancel notice
 * (UserCloseVerficationBean) is sent to the server over the same connection.
 */
public class JWebSocketClientService extends Service {

    private static final String TAG = "JWebSocketClientService";

    public static final String ACTION_MESSAGE = "com.xch.servicecallback.content";

    /**
     * System property with the websocket's port; when absent the backend's http port + 1 is used.
     */
    public static final String WS_PORT_PROPERTY = "jimi.backend.ws.port";

    private static final long HEART_BEAT_RATE = 10 * 1000;

    public WebSocketClient client;
    /**
     * The socket id the current client was opened for.
     */
    private String mSocketId = "";
    private final JWebSocketClientBinder mBinder = new JWebSocketClientBinder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Returned to bound screens, which can reach the service through it.
     */
    public class JWebSocketClientBinder extends Binder {
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        connectIfNeeded();
        mHandler.removeCallbacks(heartBeatRunnable);
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        connectIfNeeded();
        return mBinder;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(heartBeatRunnable);
        EventBus.getDefault().unregister(this);
        closeConnect();
        super.onDestroy();
    }

    /**
     * The websocket address for a socket id, derived from the backend's base URL: https gives
     * wss, anything else ws.
     */
    static String socketUrl(String socketId) {
        URI base = URI.create(HttpModule.getBaseUrl());
        boolean secure = "https".equalsIgnoreCase(base.getScheme());
        int httpPort = base.getPort() != -1 ? base.getPort() : (secure ? 443 : 80);
        int port = httpPort + 1;
        String wsPort = System.getProperty(WS_PORT_PROPERTY);
        if (wsPort != null && !wsPort.trim().isEmpty()) {
            port = Integer.parseInt(wsPort.trim());
        }
        return (secure ? "wss" : "ws") + "://" + base.getHost() + ":" + port + "/" + socketId;
    }

    /**
     * Opens a client for the current pref socket_id unless one is open or opening for it. With
     * no socket id there is nothing to connect to.
     */
    private void connectIfNeeded() {
        String socketId = BaseApplication.mSp.getString("socket_id", "");
        if (TextUtils.isEmpty(socketId)) {
            return;
        }
        if (client != null && TextUtils.equals(socketId, mSocketId) && !client.isClosed()) {
            return;
        }
        closeConnect();
        mSocketId = socketId;
        URI uri = URI.create(socketUrl(socketId));
        client = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                Log.i(TAG, "websocket open " + uri);
            }

            @Override
            public void onMessage(String message) {
                Log.i(TAG, "websocket message " + message);
                Intent intent = new Intent(ACTION_MESSAGE);
                intent.setPackage(getPackageName());
                intent.putExtra("message", message);
                sendBroadcast(intent);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                Log.i(TAG, "websocket closed " + code + " " + reason);
            }

            @Override
            public void onError(Exception ex) {
                Log.e(TAG, "websocket error", ex);
            }
        };
        // connect() opens the socket on the client's own thread.
        client.connect();
    }

    /**
     * Every HEART_BEAT_RATE: opens the connection again when it was lost, or when the screen has
     * stored a new socket_id.
     */
    private final Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            String socketId = BaseApplication.mSp.getString("socket_id", "");
            if (client == null || client.isClosed() || !TextUtils.equals(socketId, mSocketId)) {
                connectIfNeeded();
            }
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    /**
     * Sends text to the server; dropped while the connection is not open.
     */
    public void sendMsg(String msg) {
        if (client != null && client.isOpen()) {
            client.send(msg);
        } else {
            Log.w(TAG, "websocket not open, message dropped: " + msg);
        }
    }

    public void closeConnect() {
        if (client != null) {
            try {
                client.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                client = null;
            }
        }
    }

    /**
     * The member closed the write-off dialog or left the pay screen: tells the till (the scan's
     * sender) that this payment is cancelled. Runs on the posting thread so the notice is queued
     * before the pay screen stops this service.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void sendUserCloseVerification(UserCloseVerficationBean bean) {
        if (bean == null) {
            return;
        }
        JsonObject message = new JsonObject();
        message.addProperty("messageType", "USER_CLOSE_VERIFICATION");
        message.addProperty("toUser", bean.getSendUserId());
        message.addProperty("sendUserId", bean.getSendUserId());
        message.addProperty("userId", bean.getUserId());
        message.addProperty("memberId", bean.getMemberId());
        message.addProperty("companyId", bean.getCompanyId());
        message.addProperty("shopId", bean.getShopId());
        message.addProperty("paymentCode", bean.getPaymentCode());
        message.addProperty("money", bean.getMoney());
        sendMsg(message.toString());
        // Handled here, so a later service or screen does not get the old notice again.
        EventBus.getDefault().removeStickyEvent(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeSocketConnect(CloseSocketConnectBean bean) {
        if (bean != null && bean.isColse()) {
            mHandler.removeCallbacks(heartBeatRunnable);
            closeConnect();
            EventBus.getDefault().removeStickyEvent(bean);
        }
    }
}
