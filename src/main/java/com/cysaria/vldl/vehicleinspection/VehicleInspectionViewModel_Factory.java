/*
 * Creates VehicleInspectionViewModel objects for Dagger from three providers: the data store, the
 * inspection repository and the location tracker. The constructor and create only store the
 * providers. get resolves all three and passes them to newInstance, which calls the view model
 * constructor.
 */
package com.cysaria.vldl.vehicleinspection;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.location.LocationTracker;
import com.cysaria.vldl.repository.VehicleInspectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleInspectionViewModel_Factory implements Factory<VehicleInspectionViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider;

  private final Provider<LocationTracker> locationTrackerProvider;

  public VehicleInspectionViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider,
      Provider<LocationTracker> locationTrackerProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vehicleInspectionRepositoryProvider = vehicleInspectionRepositoryProvider;
    this.locationTrackerProvider = locationTrackerProvider;
  }

  @Override
  public VehicleInspectionViewModel get() {
    // The providers are resolved left to right, in constructor-argument order, on every call, so
    // each get returns a new view model even when its dependencies are shared. An exception from
    // any provider stops construction before the view model exists.
    return newInstance(rtaDataStoreProvider.get(), vehicleInspectionRepositoryProvider.get(), locationTrackerProvider.get());
  }

  /**
   * Wraps the providers without resolving any of them; no dependency is created until get runs.
   */
  public static VehicleInspectionViewModel_Factory create(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider,
      Provider<LocationTracker> locationTrackerProvider) {
    return new VehicleInspectionViewModel_Factory(rtaDataStoreProvider, vehicleInspectionRepositoryProvider, locationTrackerProvider);
  }

  /**
   * The argument order (store, repository, tracker) must match the view model constructor and the
   * call in get.
   */
  public static VehicleInspectionViewModel newInstance(RtaDataStore rtaDataStore,
      VehicleInspectionRepository vehicleInspectionRepository, LocationTracker locationTracker) {
    return new VehicleInspectionViewModel(rtaDataStore, vehicleInspectionRepository, locationTracker);
  }
}
