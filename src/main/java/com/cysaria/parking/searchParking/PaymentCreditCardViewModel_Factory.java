/*
 * Creates PaymentCreditCardViewModel objects for Dagger. Providers for the data store,
 * ParkingRepository and ParkingRepositoryCommon are stored at construction. Each get() resolves
 * them in that order and passes the values to newInstance, which calls the constructor. create
 * builds the factory statically, and newInstance lets callers build the view model from existing
 * instances.
 */
package com.cysaria.parking.searchParking;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.ParkingRepositoryCommon;
import com.cysaria.parking.repository.ParkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentCreditCardViewModel_Factory implements Factory<PaymentCreditCardViewModel> {
  /**
   * These are kept as providers so nothing is resolved until get() is called, and the factory
   * itself holds no view model.
   */
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<ParkingRepository> parkingRepositoryProvider;

  private final Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider;

  public PaymentCreditCardViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.parkingRepositoryCommonProvider = parkingRepositoryCommonProvider;
  }

  @Override
  public PaymentCreditCardViewModel get() {
    // Each call gives a fresh view model, and the argument order must match newInstance's
    // parameters.
    return newInstance(rtaDataStoreProvider.get(), parkingRepositoryProvider.get(), parkingRepositoryCommonProvider.get());
  }

  public static PaymentCreditCardViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider) {
    return new PaymentCreditCardViewModel_Factory(rtaDataStoreProvider, parkingRepositoryProvider, parkingRepositoryCommonProvider);
  }

  public static PaymentCreditCardViewModel newInstance(RtaDataStore rtaDataStore,
      ParkingRepository parkingRepository, ParkingRepositoryCommon parkingRepositoryCommon) {
    return new PaymentCreditCardViewModel(rtaDataStore, parkingRepository, parkingRepositoryCommon);
  }
}
