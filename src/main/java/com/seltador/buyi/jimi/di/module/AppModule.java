/*
 * Supplies the application-wide objects: the application instance passed in at construction, a
 * DataManager built from the database, HTTP and preference helpers, and each helper interface
 * bound to its concrete implementation. Every provider method carries @Singleton, so within a
 * singleton-scoped component each binding is built once.
 */
package com.seltador.buyi.jimi.di.module;

import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.core.db.DbHelper;
import com.seltador.buyi.jimi.core.db.DbHelperImpl;
import com.seltador.buyi.jimi.core.http.manager.HttpHelper;
import com.seltador.buyi.jimi.core.http.manager.HttpHelperImpl;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.core.prefes.PreferenceHelper;
import com.seltador.buyi.jimi.core.prefes.PreferenceHelperImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    /**
     * Set once by the constructor and returned by provideBaseApplication; the module itself never
     * checks it for null.
     */
    private BaseApplication mApplication;

    public AppModule(BaseApplication mApplication) {
        this.mApplication = mApplication;
    }

    @Provides
    @Singleton
    BaseApplication provideBaseApplication() {
        return mApplication;
    }

    @Provides
    @Singleton
    DataManager provideManager(DbHelperImpl dbHelper, HttpHelperImpl httpHelper, PreferenceHelperImpl preferenceHelper) {
        return new DataManager(dbHelper, httpHelper, preferenceHelper);
    }

    @Provides
    @Singleton
    DbHelper provideDbHelper(DbHelperImpl dbHelperImpl) {
        return dbHelperImpl;
    }

    @Provides
    @Singleton
    HttpHelper provideHttpHelper(HttpHelperImpl httpHelperImpl) {
        return httpHelperImpl;
    }

    @Provides
    @Singleton
    PreferenceHelper providePreferenceHelper(PreferenceHelperImpl preferenceHelperImpl) {
        return preferenceHelperImpl;
    }

}
