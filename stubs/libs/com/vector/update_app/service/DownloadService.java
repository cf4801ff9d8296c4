// Stand-in for UpdateAppUtils (com.vector.update_app, not served by Maven Central): the update
// download service. The app only names DownloadBinder (an unused field) and never starts the
// service, so it binds and does nothing else.
package com.vector.update_app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class DownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    public class DownloadBinder extends Binder {
    }
}
