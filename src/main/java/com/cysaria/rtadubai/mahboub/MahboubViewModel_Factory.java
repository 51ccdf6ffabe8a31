/*
 * Supplies MahboubViewModel objects to Dagger by pairing an RtaDataStore provider with a
 * constructor call. Each get() asks the held provider for a store and passes it to newInstance, so
 * every call builds a new view model.
 */
package com.cysaria.rtadubai.mahboub;

import com.cysaria.common.cache.RtaDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MahboubViewModel_Factory implements Factory<MahboubViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public MahboubViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public MahboubViewModel get() {
    return newInstance(rtaDataStoreProvider.get());
  }

  public static MahboubViewModel_Factory create(Provider<RtaDataStore> rtaDataStoreProvider) {
    return new MahboubViewModel_Factory(rtaDataStoreProvider);
  }

  /**
   * Builds the view model straight from a store already in hand, with no provider lookup.
   */
  public static MahboubViewModel newInstance(RtaDataStore rtaDataStore) {
    return new MahboubViewModel(rtaDataStore);
  }
}
