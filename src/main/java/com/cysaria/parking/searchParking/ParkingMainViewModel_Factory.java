/*
 * Creates ParkingMainViewModel objects for Dagger from seven dependencies: two parking
 * repositories, a common repository, the data store, two location trackers and an Android Context.
 * The constructor stores one provider for each. get() resolves all seven and passes them to
 * newInstance, which calls the view model's constructor with the same argument order. create
 * builds the factory statically, and newInstance builds a view model from values already in hand.
 */
package com.cysaria.parking.searchParking;

import android.content.Context;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.location.LocationTracker;
import com.cysaria.common.location.LocationTrackerHuawei;
import com.cysaria.common.repository.ParkingRepositoryCommon;
import com.cysaria.parking.repository.ParkingLocalRepository;
import com.cysaria.parking.repository.ParkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParkingMainViewModel_Factory implements Factory<ParkingMainViewModel> {
  private final Provider<ParkingRepository> parkingRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  /**
   * Both tracker providers are kept and both are resolved on every get(), so both bindings have to
   * exist in the graph even if only one is used at run time.
   */
  private final Provider<LocationTracker> locationTrackerProvider;

  private final Provider<LocationTrackerHuawei> locationTrackerHuaweiProvider;

  private final Provider<ParkingLocalRepository> parkingLocalRepositoryProvider;

  private final Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider;

  /**
   * The Context is fetched from its provider like the other dependencies, and which Context object
   * arrives depends on that binding.
   */
  private final Provider<Context> contextProvider;

  public ParkingMainViewModel_Factory(Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<LocationTrackerHuawei> locationTrackerHuaweiProvider,
      Provider<ParkingLocalRepository> parkingLocalRepositoryProvider,
      Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider,
      Provider<Context> contextProvider) {
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.locationTrackerProvider = locationTrackerProvider;
    this.locationTrackerHuaweiProvider = locationTrackerHuaweiProvider;
    this.parkingLocalRepositoryProvider = parkingLocalRepositoryProvider;
    this.parkingRepositoryCommonProvider = parkingRepositoryCommonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ParkingMainViewModel get() {
    // The order here must follow newInstance's parameter list: repository, data store, the two
    // trackers, local repository, common repository, then context. Each call yields a new view
    // model.
    return newInstance(parkingRepositoryProvider.get(), rtaDataStoreProvider.get(), locationTrackerProvider.get(), locationTrackerHuaweiProvider.get(), parkingLocalRepositoryProvider.get(), parkingRepositoryCommonProvider.get(), contextProvider.get());
  }

  public static ParkingMainViewModel_Factory create(
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<LocationTrackerHuawei> locationTrackerHuaweiProvider,
      Provider<ParkingLocalRepository> parkingLocalRepositoryProvider,
      Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider,
      Provider<Context> contextProvider) {
    return new ParkingMainViewModel_Factory(parkingRepositoryProvider, rtaDataStoreProvider, locationTrackerProvider, locationTrackerHuaweiProvider, parkingLocalRepositoryProvider, parkingRepositoryCommonProvider, contextProvider);
  }

  public static ParkingMainViewModel newInstance(ParkingRepository parkingRepository,
      RtaDataStore rtaDataStore, LocationTracker locationTracker,
      LocationTrackerHuawei locationTrackerHuawei,
      ParkingLocalRepository parkingLocalRepository,
      ParkingRepositoryCommon parkingRepositoryCommon, Context context) {
    return new ParkingMainViewModel(parkingRepository, rtaDataStore, locationTracker, locationTrackerHuawei, parkingLocalRepository, parkingRepositoryCommon, context);
  }
}
