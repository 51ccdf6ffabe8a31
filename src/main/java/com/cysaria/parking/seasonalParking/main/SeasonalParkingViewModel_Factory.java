/*
 * Builds SeasonalParkingViewModel for Dagger from providers of an RtaDataStore, a
 * ParkingRepository and a LocationTracker. The constructor and create() just hold the providers.
 * get() resolves each one and passes the values to newInstance(), which calls the ViewModel
 * constructor.
 */
package com.cysaria.parking.seasonalParking.main;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.location.LocationTracker;
import com.cysaria.parking.repository.ParkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeasonalParkingViewModel_Factory implements Factory<SeasonalParkingViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<ParkingRepository> parkingRepositoryProvider;

  private final Provider<LocationTracker> locationTrackerProvider;

  public SeasonalParkingViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<LocationTracker> locationTrackerProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.locationTrackerProvider = locationTrackerProvider;
  }

  /**
   * Every call asks all three providers again and builds a fresh ViewModel; arguments are
   * evaluated left to right, so the RtaDataStore is resolved first.
   */
  @Override
  public SeasonalParkingViewModel get() {
    return newInstance(rtaDataStoreProvider.get(), parkingRepositoryProvider.get(), locationTrackerProvider.get());
  }

  public static SeasonalParkingViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<LocationTracker> locationTrackerProvider) {
    return new SeasonalParkingViewModel_Factory(rtaDataStoreProvider, parkingRepositoryProvider, locationTrackerProvider);
  }

  /**
   * Usable without providers when the dependencies are already in hand; its argument order mirrors
   * the constructor.
   */
  public static SeasonalParkingViewModel newInstance(RtaDataStore rtaDataStore,
      ParkingRepository parkingRepository, LocationTracker locationTracker) {
    return new SeasonalParkingViewModel(rtaDataStore, parkingRepository, locationTracker);
  }
}
