/*
 * Builds a PermitSuccessViewModel from two injected providers, one for an RtaDataStore and one for
 * a ParkingRepository. An instance keeps both providers, and its get method resolves them and
 * passes the values to newInstance. The static create method wraps a pair of providers in a new
 * factory.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.success;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.parking.repository.ParkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermitSuccessViewModel_Factory implements Factory<PermitSuccessViewModel> {
  /**
   * This field holds the provider itself, not a value from it, so every get call asks the provider
   * again.
   */
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<ParkingRepository> parkingRepositoryProvider;

  public PermitSuccessViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingRepository> parkingRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.parkingRepositoryProvider = parkingRepositoryProvider;
  }

  @Override
  public PermitSuccessViewModel get() {
    // The store is resolved before the repository, matching the constructor's parameter order, and
    // each call builds a new view model.
    return newInstance(rtaDataStoreProvider.get(), parkingRepositoryProvider.get());
  }

  public static PermitSuccessViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingRepository> parkingRepositoryProvider) {
    return new PermitSuccessViewModel_Factory(rtaDataStoreProvider, parkingRepositoryProvider);
  }

  public static PermitSuccessViewModel newInstance(RtaDataStore rtaDataStore,
      ParkingRepository parkingRepository) {
    return new PermitSuccessViewModel(rtaDataStore, parkingRepository);
  }
}
