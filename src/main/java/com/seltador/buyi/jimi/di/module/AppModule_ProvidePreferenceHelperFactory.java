/*
 * Adapts AppModule.providePreferenceHelper to a Factory of PreferenceHelper. The get() method
 * obtains a PreferenceHelperImpl from the stored provider, passes it through the module, and
 * null-checks the result; the factory holds no instance between calls.
 */
package com.seltador.buyi.jimi.di.module;

import com.seltador.buyi.jimi.core.prefes.PreferenceHelper;
import com.seltador.buyi.jimi.core.prefes.PreferenceHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePreferenceHelperFactory implements Factory<PreferenceHelper> {
  private final AppModule module;

  /**
   * Held for the factory's lifetime and queried once per get() call.
   */
  private final Provider<PreferenceHelperImpl> preferenceHelperImplProvider;

  public AppModule_ProvidePreferenceHelperFactory(
      AppModule module, Provider<PreferenceHelperImpl> preferenceHelperImplProvider) {
    this.module = module;
    this.preferenceHelperImplProvider = preferenceHelperImplProvider;
  }

  @Override
  public PreferenceHelper get() {
    return proxyProvidePreferenceHelper(module, preferenceHelperImplProvider.get());
  }

  public static AppModule_ProvidePreferenceHelperFactory create(
      AppModule module, Provider<PreferenceHelperImpl> preferenceHelperImplProvider) {
    return new AppModule_ProvidePreferenceHelperFactory(module, preferenceHelperImplProvider);
  }

  /**
   * The module returns its argument unchanged, so a null argument gives a null result, which
   * throws NullPointerException with the message below.
   */
  public static PreferenceHelper proxyProvidePreferenceHelper(
      AppModule instance, PreferenceHelperImpl preferenceHelperImpl) {
    return Preconditions.checkNotNull(
        instance.providePreferenceHelper(preferenceHelperImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
