/*
 * Creates EmiratesIdEligibilityViewModel for Dagger from two providers, one for the store and one
 * for the parking repository. get pulls a value from each provider in turn and forwards both to
 * newInstance. newInstance only calls the constructor, so it can also be used without a factory.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.eligibility;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.parking.repository.ParkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmiratesIdEligibilityViewModel_Factory implements Factory<EmiratesIdEligibilityViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<ParkingRepository> parkingRepositoryProvider;

  public EmiratesIdEligibilityViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingRepository> parkingRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.parkingRepositoryProvider = parkingRepositoryProvider;
  }

  @Override
  public EmiratesIdEligibilityViewModel get() {
    // Both providers are queried on every call, so a new view model is built each time get is
    // invoked. The factory itself never caches a result.
    return newInstance(rtaDataStoreProvider.get(), parkingRepositoryProvider.get());
  }

  public static EmiratesIdEligibilityViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingRepository> parkingRepositoryProvider) {
    return new EmiratesIdEligibilityViewModel_Factory(rtaDataStoreProvider, parkingRepositoryProvider);
  }

  /**
   * newInstance takes plain values rather than providers, so a caller can construct the view model
   * with its own store and repository.
   */
  public static EmiratesIdEligibilityViewModel newInstance(RtaDataStore rtaDataStore,
      ParkingRepository parkingRepository) {
    return new EmiratesIdEligibilityViewModel(rtaDataStore, parkingRepository);
  }
}
