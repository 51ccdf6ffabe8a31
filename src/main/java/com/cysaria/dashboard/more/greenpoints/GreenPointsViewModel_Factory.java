/*
 * Builds GreenPointsViewModel for Dagger from two injected providers, an RtaDataStore and a
 * GreenPointsRepository. Each get() call asks both providers for a value and passes them to
 * newInstance(), which calls the constructor directly. create() makes a new factory on every call
 * instead of sharing one, because each factory holds its own providers.
 */
package com.cysaria.dashboard.more.greenpoints;

import com.cysaria.common.cache.RtaDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GreenPointsViewModel_Factory implements Factory<GreenPointsViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<GreenPointsRepository> greenPointsRepositoryProvider;

  /**
   * Only the providers are stored; nothing is resolved until get() runs.
   */
  public GreenPointsViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<GreenPointsRepository> greenPointsRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.greenPointsRepositoryProvider = greenPointsRepositoryProvider;
  }

  @Override
  public GreenPointsViewModel get() {
    // The arguments follow the constructor's parameter order: store first, then repository. The
    // two provider calls run left to right.
    return newInstance(rtaDataStoreProvider.get(), greenPointsRepositoryProvider.get());
  }

  public static GreenPointsViewModel_Factory create(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<GreenPointsRepository> greenPointsRepositoryProvider) {
    return new GreenPointsViewModel_Factory(rtaDataStoreProvider, greenPointsRepositoryProvider);
  }

  /**
   * Can be called without Dagger, for example in tests, by passing ready-made dependencies.
   */
  public static GreenPointsViewModel newInstance(RtaDataStore rtaDataStore,
      GreenPointsRepository greenPointsRepository) {
    return new GreenPointsViewModel(rtaDataStore, greenPointsRepository);
  }
}
