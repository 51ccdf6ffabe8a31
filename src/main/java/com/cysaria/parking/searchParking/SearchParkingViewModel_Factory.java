/*
 * Builds SearchParkingViewModel instances for Dagger from five providers, one per constructor
 * dependency. get() resolves each provider in field order and passes the results to newInstance,
 * the only place here that calls the constructor, while create() just wraps the providers. The
 * factory caches nothing, so whether two ViewModels share a dependency object depends on how that
 * provider is bound.
 */
package com.cysaria.parking.searchParking;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.location.LocationTracker;
import com.cysaria.common.repository.ParkingRepositoryCommon;
import com.cysaria.parking.repository.ParkingLocalRepository;
import com.cysaria.parking.repository.ParkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchParkingViewModel_Factory implements Factory<SearchParkingViewModel> {
  /**
   * Providers are kept unresolved so that no dependency is built until get() runs.
   */
  private final Provider<ParkingRepository> parkingRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<LocationTracker> locationTrackerProvider;

  private final Provider<ParkingLocalRepository> parkingLocalRepositoryProvider;

  private final Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider;

  public SearchParkingViewModel_Factory(Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<ParkingLocalRepository> parkingLocalRepositoryProvider,
      Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider) {
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.locationTrackerProvider = locationTrackerProvider;
    this.parkingLocalRepositoryProvider = parkingLocalRepositoryProvider;
    this.parkingRepositoryCommonProvider = parkingRepositoryCommonProvider;
  }

  @Override
  public SearchParkingViewModel get() {
    // Each call builds a new ViewModel; arguments are evaluated left to right, so a provider that
    // throws stops the later ones from being asked.
    return newInstance(parkingRepositoryProvider.get(), rtaDataStoreProvider.get(), locationTrackerProvider.get(), parkingLocalRepositoryProvider.get(), parkingRepositoryCommonProvider.get());
  }

  /**
   * Static alternative to the constructor; it resolves nothing, so a failing provider only
   * surfaces on get().
   */
  public static SearchParkingViewModel_Factory create(
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<ParkingLocalRepository> parkingLocalRepositoryProvider,
      Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider) {
    return new SearchParkingViewModel_Factory(parkingRepositoryProvider, rtaDataStoreProvider, locationTrackerProvider, parkingLocalRepositoryProvider, parkingRepositoryCommonProvider);
  }

  /**
   * Lets callers already holding all five dependencies build the ViewModel directly, bypassing the
   * providers.
   */
  public static SearchParkingViewModel newInstance(ParkingRepository parkingRepository,
      RtaDataStore rtaDataStore, LocationTracker locationTracker,
      ParkingLocalRepository parkingLocalRepository,
      ParkingRepositoryCommon parkingRepositoryCommon) {
    return new SearchParkingViewModel(parkingRepository, rtaDataStore, locationTracker, parkingLocalRepository, parkingRepositoryCommon);
  }
}
