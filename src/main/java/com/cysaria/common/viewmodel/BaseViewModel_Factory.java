/*
 * Creates BaseViewModel objects, each constructed with an RtaDataStore fetched eagerly from a
 * Provider at the moment get is called.
 */
package com.cysaria.common.viewmodel;

import com.cysaria.common.cache.RtaDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseViewModel_Factory implements Factory<BaseViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public BaseViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public BaseViewModel get() {
    return newInstance(rtaDataStoreProvider.get());
  }

  public static BaseViewModel_Factory create(Provider<RtaDataStore> rtaDataStoreProvider) {
    return new BaseViewModel_Factory(rtaDataStoreProvider);
  }

  /**
   * Shared by get and by callers that already have a data store; it only forwards to the
   * constructor.
   */
  public static BaseViewModel newInstance(RtaDataStore rtaDataStore) {
    return new BaseViewModel(rtaDataStore);
  }
}
