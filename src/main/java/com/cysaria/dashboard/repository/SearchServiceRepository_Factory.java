/*
 * Creates SearchServiceRepository with its no-argument constructor; the factory is one shared
 * instance, but each get() returns a new repository.
 */
package com.cysaria.dashboard.repository;

import dagger.internal.Factory;

public final class SearchServiceRepository_Factory implements Factory<SearchServiceRepository> {
  @Override
  public SearchServiceRepository get() {
    return newInstance();
  }

  public static SearchServiceRepository_Factory create() {
    // The holder builds the instance on the first call.
    return InstanceHolder.INSTANCE;
  }

  public static SearchServiceRepository newInstance() {
    return new SearchServiceRepository();
  }

  private static final class InstanceHolder {
    static final SearchServiceRepository_Factory INSTANCE = new SearchServiceRepository_Factory();
  }
}
