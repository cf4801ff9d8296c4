/*
 * Builds the DataManager by calling AppModule.provideManager with a DbHelperImpl, an
 * HttpHelperImpl and a PreferenceHelperImpl, each pulled from its own provider. The three
 * providers are stored at construction and only queried inside get(), which re-runs the whole
 * chain on every call. A null DataManager from the module becomes a NullPointerException.
 */
package com.seltador.buyi.jimi.di.module;

import com.seltador.buyi.jimi.core.db.DbHelperImpl;
import com.seltador.buyi.jimi.core.http.manager.HttpHelperImpl;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.core.prefes.PreferenceHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideManagerFactory implements Factory<DataManager> {
  private final AppModule module;

  private final Provider<DbHelperImpl> dbHelperProvider;

  private final Provider<HttpHelperImpl> httpHelperProvider;

  private final Provider<PreferenceHelperImpl> preferenceHelperProvider;

  public AppModule_ProvideManagerFactory(
      AppModule module,
      Provider<DbHelperImpl> dbHelperProvider,
      Provider<HttpHelperImpl> httpHelperProvider,
      Provider<PreferenceHelperImpl> preferenceHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
    this.httpHelperProvider = httpHelperProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public DataManager get() {
    // Java evaluates arguments left to right, so the database helper is resolved first, then the
    // HTTP helper, then the preference helper; if the HTTP provider throws, the preference
    // provider is never called.
    return proxyProvideManager(
        module, dbHelperProvider.get(), httpHelperProvider.get(), preferenceHelperProvider.get());
  }

  public static AppModule_ProvideManagerFactory create(
      AppModule module,
      Provider<DbHelperImpl> dbHelperProvider,
      Provider<HttpHelperImpl> httpHelperProvider,
      Provider<PreferenceHelperImpl> preferenceHelperProvider) {
    return new AppModule_ProvideManagerFactory(
        module, dbHelperProvider, httpHelperProvider, preferenceHelperProvider);
  }

  /**
   * Can be called directly with three ready instances, bypassing the providers.
   */
  public static DataManager proxyProvideManager(
      AppModule instance,
      DbHelperImpl dbHelper,
      HttpHelperImpl httpHelper,
      PreferenceHelperImpl preferenceHelper) {
    return Preconditions.checkNotNull(
        instance.provideManager(dbHelper, httpHelper, preferenceHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
