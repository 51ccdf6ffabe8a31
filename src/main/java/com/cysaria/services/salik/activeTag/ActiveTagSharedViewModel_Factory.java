/*
 * Builds ActiveTagSharedViewModel instances for Dagger. Each get() asks the injected provider for
 * an RtaDataStore and passes it to newInstance, which calls the constructor directly. The factory
 * caches nothing, so every get() call yields a new view model, while the store is whatever the
 * provider returns.
 */
package com.cysaria.services.salik.activeTag;

import com.cysaria.common.cache.RtaDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveTagSharedViewModel_Factory implements Factory<ActiveTagSharedViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public ActiveTagSharedViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public ActiveTagSharedViewModel get() {
    return newInstance(rtaDataStoreProvider.get());
  }

  public static ActiveTagSharedViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new ActiveTagSharedViewModel_Factory(rtaDataStoreProvider);
  }

  public static ActiveTagSharedViewModel newInstance(RtaDataStore rtaDataStore) {
    return new ActiveTagSharedViewModel(rtaDataStore);
  }
}
