/*
 * Builds CourierViewModel for Dagger from two held providers, one for the RtaDataStore and one for
 * the CourierRepository. The get method reads both providers and passes the values to newInstance,
 * data store first, which then calls the constructor.
 */
package com.cysaria.common.courier;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.CourierRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourierViewModel_Factory implements Factory<CourierViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<CourierRepository> courierRepositoryProvider;

  public CourierViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<CourierRepository> courierRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.courierRepositoryProvider = courierRepositoryProvider;
  }

  @Override
  public CourierViewModel get() {
    // Both providers are read on every call, before the constructor runs, so a failure in either
    // provider stops the view model from being built.
    return newInstance(rtaDataStoreProvider.get(), courierRepositoryProvider.get());
  }

  public static CourierViewModel_Factory create(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<CourierRepository> courierRepositoryProvider) {
    return new CourierViewModel_Factory(rtaDataStoreProvider, courierRepositoryProvider);
  }

  public static CourierViewModel newInstance(RtaDataStore rtaDataStore,
      CourierRepository courierRepository) {
    return new CourierViewModel(rtaDataStore, courierRepository);
  }
}
