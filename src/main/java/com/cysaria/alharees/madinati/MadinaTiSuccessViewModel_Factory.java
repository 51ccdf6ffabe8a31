/*
 * Builds MadinaTiSuccessViewModel for Dagger. The factory keeps a provider for the data store, and
 * each get() asks that provider for a value and hands it to newInstance, which calls the view
 * model's constructor.
 */
package com.cysaria.alharees.madinati;

import com.cysaria.common.cache.RtaDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MadinaTiSuccessViewModel_Factory implements Factory<MadinaTiSuccessViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public MadinaTiSuccessViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public MadinaTiSuccessViewModel get() {
    // The view model is constructed on every call, so two get() calls give two separate view
    // models, even if the provider returns the same store both times.
    return newInstance(rtaDataStoreProvider.get());
  }

  public static MadinaTiSuccessViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new MadinaTiSuccessViewModel_Factory(rtaDataStoreProvider);
  }

  public static MadinaTiSuccessViewModel newInstance(RtaDataStore rtaDataStore) {
    return new MadinaTiSuccessViewModel(rtaDataStore);
  }
}
