/*
 * Builds a SeasonalParkingPaymentPlansViewModel from providers of an RtaDataStore and a
 * ParkingRepository. The factory instance holds both providers, and get resolves one value from
 * each and forwards them to newInstance. The static create method constructs a factory from
 * providers, while newInstance is the direct path for callers that already hold the two
 * dependencies.
 */
package com.cysaria.parking.seasonalParking.paymentPlans;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.parking.repository.ParkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeasonalParkingPaymentPlansViewModel_Factory implements Factory<SeasonalParkingPaymentPlansViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  /**
   * The repository provider is stored, not its value, so get asks it again on every call instead
   * of reusing one captured repository.
   */
  private final Provider<ParkingRepository> parkingRepositoryProvider;

  public SeasonalParkingPaymentPlansViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingRepository> parkingRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.parkingRepositoryProvider = parkingRepositoryProvider;
  }

  @Override
  public SeasonalParkingPaymentPlansViewModel get() {
    // The store is resolved before the repository because of left-to-right argument evaluation,
    // matching newInstance's parameters, and every call returns a new view model.
    return newInstance(rtaDataStoreProvider.get(), parkingRepositoryProvider.get());
  }

  public static SeasonalParkingPaymentPlansViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingRepository> parkingRepositoryProvider) {
    return new SeasonalParkingPaymentPlansViewModel_Factory(rtaDataStoreProvider, parkingRepositoryProvider);
  }

  public static SeasonalParkingPaymentPlansViewModel newInstance(RtaDataStore rtaDataStore,
      ParkingRepository parkingRepository) {
    return new SeasonalParkingPaymentPlansViewModel(rtaDataStore, parkingRepository);
  }
}
