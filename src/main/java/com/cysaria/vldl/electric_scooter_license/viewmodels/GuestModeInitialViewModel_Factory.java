/*
 * Creates GuestModeInitialViewModel for Dagger from a single dependency. The factory keeps one
 * provider for the data store, and each get() resolves it and passes the value to newInstance,
 * which calls the constructor. Nothing is resolved when the factory is built through create.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import com.cysaria.common.cache.RtaDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuestModeInitialViewModel_Factory implements Factory<GuestModeInitialViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public GuestModeInitialViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public GuestModeInitialViewModel get() {
    return newInstance(rtaDataStoreProvider.get());
  }

  public static GuestModeInitialViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new GuestModeInitialViewModel_Factory(rtaDataStoreProvider);
  }

  public static GuestModeInitialViewModel newInstance(RtaDataStore rtaDataStore) {
    return new GuestModeInitialViewModel(rtaDataStore);
  }
}
