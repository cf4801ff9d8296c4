package com.seltador.buyi.jimi.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.kongzue.dialogx.DialogX;
import com.seltador.buyi.jimi.DaoMaster;
import com.seltador.buyi.jimi.DaoSession;
import com.tencent.map.geolocation.TencentLocationManager;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

/**
 * The application: app-wide preferences (mSp), the open activities, the location manager, the
 * greenDAO session and the video cache proxy. mSp and the instance are set first, because
 * AppModule and every screen read them.
 */
public class BaseApplication extends Application {

    private static final String TAG = "BaseApplication";

    /**
     * Name of the preferences file behind mSp.
     */
    private static final String SP_NAME = "jimi_sp";

    /**
     * Name of the greenDAO database file.
     */
    private static final String DB_NAME = "jimi.db";

    private static BaseApplication instance;

    /**
     * App-wide preferences (token, member id, login flag, city ...).
     */
    public static SharedPreferences mSp;

    /**
     * The screen that starts the camera scan (set by MainActivity and VideoActivity).
     */
    public static Activity activity;

    /**
     * Set by LoginActivity the first time it opens logged out; a second opening then closes it.
     */
    public static boolean SKIP_LOGIN;

    /**
     * Tencent location, shared by every screen that asks for a fix.
     */
    public TencentLocationManager mLocationManager;

    private final List<Activity> mActivities = new ArrayList<>();

    private DaoSession mDaoSession;

    private HttpProxyCacheServer mProxy;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mSp = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        DialogX.init(this);
        Utils.init(this);
        BGASwipeBackHelper.init(this, null);
        initDataBase();
        initLocation();
    }

    private void initDataBase() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME);
        Database db = helper.getWritableDb();
        mDaoSession = new DaoMaster(db).newSession();
    }

    /**
     * The SDK loads its native part and its runtime dex inside getInstance; where neither can be
     * loaded the manager still answers (with location errors). If even getInstance fails, the
     * field stays null and the failure is logged.
     */
    private void initLocation() {
        try {
            mLocationManager = TencentLocationManager.getInstance(this);
        } catch (Throwable e) {
            Log.e(TAG, "TencentLocationManager could not be created", e);
        }
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * The video cache proxy, created on first use.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        if (app.mProxy == null) {
            app.mProxy = new HttpProxyCacheServer(app);
        }
        return app.mProxy;
    }

    public void addActivity(Activity activity) {
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }
}
