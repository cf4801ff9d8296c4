/*
 * Dagger factory for PreferenceHelperImpl. It is a stateless singleton reached through create().
 * Every call to get() or newPreferenceHelperImpl() constructs a fresh, unscoped instance.
 */
package com.seltador.buyi.jimi.core.prefes;

import dagger.internal.Factory;

public final class PreferenceHelperImpl_Factory implements Factory<PreferenceHelperImpl> {
  /**
   * One shared factory suffices because it holds no state.
   */
  private static final PreferenceHelperImpl_Factory INSTANCE = new PreferenceHelperImpl_Factory();

  @Override
  public PreferenceHelperImpl get() {
    return new PreferenceHelperImpl();
  }

  public static PreferenceHelperImpl_Factory create() {
    return INSTANCE;
  }

  public static PreferenceHelperImpl newPreferenceHelperImpl() {
    return new PreferenceHelperImpl();
  }
}
