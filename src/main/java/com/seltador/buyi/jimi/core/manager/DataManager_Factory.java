/*
 * Builds DataManager instances by implementing Dagger's Factory. It holds one Provider per
 * collaborator and, on each get, asks all three providers for a value and hands the results to the
 * DataManager constructor.
 */
package com.seltador.buyi.jimi.core.manager;

import com.seltador.buyi.jimi.core.db.DbHelper;
import com.seltador.buyi.jimi.core.http.manager.HttpHelper;
import com.seltador.buyi.jimi.core.prefes.PreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {

    private final Provider<DbHelper> dbHelperProvider;
    private final Provider<HttpHelper> httpHelperProvider;
    private final Provider<PreferenceHelper> preferenceHelperProvider;

    public DataManager_Factory(Provider<DbHelper> dbHelperProvider,
            Provider<HttpHelper> httpHelperProvider,
            Provider<PreferenceHelper> preferenceHelperProvider) {
        this.dbHelperProvider = dbHelperProvider;
        this.httpHelperProvider = httpHelperProvider;
        this.preferenceHelperProvider = preferenceHelperProvider;
    }

    /**
     * Builds a new DataManager on every call and calls each provider's get again, so whether
     * instances are shared depends on the providers.
     */
    @Override
    public DataManager get() {
        return newDataManager(
                dbHelperProvider.get(), httpHelperProvider.get(), preferenceHelperProvider.get());
    }

    public static DataManager_Factory create(Provider<DbHelper> dbHelperProvider,
            Provider<HttpHelper> httpHelperProvider,
            Provider<PreferenceHelper> preferenceHelperProvider) {
        return new DataManager_Factory(dbHelperProvider, httpHelperProvider, preferenceHelperProvider);
    }

    /**
     * The arguments follow the DataManager constructor order dbHelper, httpHelper,
     * preferenceHelper, and get fetches them in that same order.
     */
    public static DataManager newDataManager(DbHelper dbHelper, HttpHelper httpHelper, PreferenceHelper preferenceHelper) {
        return new DataManager(dbHelper, httpHelper, preferenceHelper);
    }
}
