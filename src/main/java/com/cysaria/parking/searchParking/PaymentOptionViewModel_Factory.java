/*
 * Creates PaymentOptionViewModel objects for Dagger. Its constructor keeps providers for
 * ParkingRepository, ParkingRepositoryCommon and RtaDataStore. get() resolves each in that order
 * and passes the results to newInstance, which calls the view model constructor. create is the
 * static entry point for building the factory, and newInstance builds a view model from
 * dependencies already created.
 */
package com.cysaria.parking.searchParking;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.ParkingRepositoryCommon;
import com.cysaria.parking.repository.ParkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentOptionViewModel_Factory implements Factory<PaymentOptionViewModel> {
  /**
   * This is resolved lazily through get(), not when the factory is constructed.
   */
  private final Provider<ParkingRepository> parkingRepositoryProvider;

  private final Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public PaymentOptionViewModel_Factory(Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.parkingRepositoryCommonProvider = parkingRepositoryCommonProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public PaymentOptionViewModel get() {
    // The order here follows newInstance: repository, common repository, then data store. Each
    // call builds a new view model.
    return newInstance(parkingRepositoryProvider.get(), parkingRepositoryCommonProvider.get(), rtaDataStoreProvider.get());
  }

  public static PaymentOptionViewModel_Factory create(
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new PaymentOptionViewModel_Factory(parkingRepositoryProvider, parkingRepositoryCommonProvider, rtaDataStoreProvider);
  }

  public static PaymentOptionViewModel newInstance(ParkingRepository parkingRepository,
      ParkingRepositoryCommon parkingRepositoryCommon, RtaDataStore rtaDataStore) {
    return new PaymentOptionViewModel(parkingRepository, parkingRepositoryCommon, rtaDataStore);
  }
}
