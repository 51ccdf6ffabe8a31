/*
 * Creates PaymentReceiptViewModel objects for Dagger. The constructor stores providers for
 * ParkingRepository, ParkingRepositoryCommon and RtaDataStore. Each get() resolves them in that
 * order and forwards them to newInstance, which calls the view model constructor. create builds
 * the factory from providers, and newInstance builds a view model directly from existing
 * dependencies.
 */
package com.cysaria.parking.searchParking;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.ParkingRepositoryCommon;
import com.cysaria.parking.repository.ParkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentReceiptViewModel_Factory implements Factory<PaymentReceiptViewModel> {
  /**
   * Providers put off resolution until each get() call instead of doing it when the factory is
   * built.
   */
  private final Provider<ParkingRepository> parkingRepositoryProvider;

  private final Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public PaymentReceiptViewModel_Factory(Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.parkingRepositoryCommonProvider = parkingRepositoryCommonProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public PaymentReceiptViewModel get() {
    // Each call resolves all three providers again and returns a new view model, and the argument
    // order must track newInstance's parameter list.
    return newInstance(parkingRepositoryProvider.get(), parkingRepositoryCommonProvider.get(), rtaDataStoreProvider.get());
  }

  public static PaymentReceiptViewModel_Factory create(
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new PaymentReceiptViewModel_Factory(parkingRepositoryProvider, parkingRepositoryCommonProvider, rtaDataStoreProvider);
  }

  public static PaymentReceiptViewModel newInstance(ParkingRepository parkingRepository,
      ParkingRepositoryCommon parkingRepositoryCommon, RtaDataStore rtaDataStore) {
    return new PaymentReceiptViewModel(parkingRepository, parkingRepositoryCommon, rtaDataStore);
  }
}
