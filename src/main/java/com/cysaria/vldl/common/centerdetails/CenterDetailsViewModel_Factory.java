/*
 * Builds CenterDetailsViewModel instances for the Dagger graph from three providers: a data store,
 * a location tracker and a vehicle inspection repository. The constructor or create() stores the
 * providers. Each get() takes one value from each provider and passes them to newInstance(), which
 * is the only place the ViewModel constructor is called here. The factory holds nothing but the
 * three provider fields, so one instance can serve any number of get() calls.
 */
package com.cysaria.vldl.common.centerdetails;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.location.LocationTracker;
import com.cysaria.vldl.repository.VehicleInspectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CenterDetailsViewModel_Factory implements Factory<CenterDetailsViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<LocationTracker> locationTrackerProvider;

  private final Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider;

  public CenterDetailsViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.locationTrackerProvider = locationTrackerProvider;
    this.vehicleInspectionRepositoryProvider = vehicleInspectionRepositoryProvider;
  }

  @Override
  public CenterDetailsViewModel get() {
    // Each call asks all three providers again, so whether two ViewModels share a dependency
    // depends only on how that provider is scoped.
    return newInstance(rtaDataStoreProvider.get(), locationTrackerProvider.get(), vehicleInspectionRepositoryProvider.get());
  }

  public static CenterDetailsViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider, Provider<LocationTracker> locationTrackerProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    return new CenterDetailsViewModel_Factory(rtaDataStoreProvider, locationTrackerProvider, vehicleInspectionRepositoryProvider);
  }

  public static CenterDetailsViewModel newInstance(RtaDataStore rtaDataStore,
      LocationTracker locationTracker, VehicleInspectionRepository vehicleInspectionRepository) {
    return new CenterDetailsViewModel(rtaDataStore, locationTracker, vehicleInspectionRepository);
  }
}
