/*
 * Dagger Factory for DbHelperImpl. get() and newDbHelperImpl() each build a new instance, while
 * create() always returns the one shared factory.
 */
package com.seltador.buyi.jimi.core.db;

import dagger.internal.Factory;

public final class DbHelperImpl_Factory implements Factory<DbHelperImpl> {
  private static final DbHelperImpl_Factory INSTANCE = new DbHelperImpl_Factory();

  @Override
  public DbHelperImpl get() {
    return new DbHelperImpl();
  }

  public static DbHelperImpl_Factory create() {
    return INSTANCE;
  }

  public static DbHelperImpl newDbHelperImpl() {
    return new DbHelperImpl();
  }
}
