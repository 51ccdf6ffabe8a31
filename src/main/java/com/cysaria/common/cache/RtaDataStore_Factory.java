/*
 * Creates RtaDataStore objects for Dagger. On each get() call it takes an Android Context from the
 * held provider and passes it to the constructor, and create wraps a given provider in a new
 * factory.
 */
package com.cysaria.common.cache;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RtaDataStore_Factory implements Factory<RtaDataStore> {
  private final Provider<Context> contextProvider;

  public RtaDataStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RtaDataStore get() {
    return newInstance(contextProvider.get());
  }

  public static RtaDataStore_Factory create(Provider<Context> contextProvider) {
    return new RtaDataStore_Factory(contextProvider);
  }

  public static RtaDataStore newInstance(Context context) {
    return new RtaDataStore(context);
  }
}
