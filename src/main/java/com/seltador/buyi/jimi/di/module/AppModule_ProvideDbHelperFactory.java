/*
 * Adapts AppModule.provideDbHelper to a Factory of DbHelper. The get() method first pulls a
 * DbHelperImpl from the injected provider, then passes it to the module, which returns it as the
 * interface. Nothing is cached here, so each get() asks the provider again.
 */
package com.seltador.buyi.jimi.di.module;

import com.seltador.buyi.jimi.core.db.DbHelper;
import com.seltador.buyi.jimi.core.db.DbHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDbHelperFactory implements Factory<DbHelper> {
  private final AppModule module;

  private final Provider<DbHelperImpl> dbHelperImplProvider;

  public AppModule_ProvideDbHelperFactory(
      AppModule module, Provider<DbHelperImpl> dbHelperImplProvider) {
    this.module = module;
    this.dbHelperImplProvider = dbHelperImplProvider;
  }

  @Override
  public DbHelper get() {
    return proxyProvideDbHelper(module, dbHelperImplProvider.get());
  }

  public static AppModule_ProvideDbHelperFactory create(
      AppModule module, Provider<DbHelperImpl> dbHelperImplProvider) {
    return new AppModule_ProvideDbHelperFactory(module, dbHelperImplProvider);
  }

  /**
   * Static entry point that skips the provider and takes an already built DbHelperImpl; a null
   * result from the module ends in NullPointerException.
   */
  public static DbHelper proxyProvideDbHelper(AppModule instance, DbHelperImpl dbHelperImpl) {
    return Preconditions.checkNotNull(
        instance.provideDbHelper(dbHelperImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
