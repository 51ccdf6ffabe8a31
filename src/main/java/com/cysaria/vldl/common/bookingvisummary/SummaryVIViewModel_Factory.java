/*
 * Builds SummaryVIViewModel for Dagger from four providers: the RTA data store, a location
 * tracker, an Android Context and the vehicle inspection repository. Each get call pulls one value
 * from each provider and passes all four to the static newInstance, which calls the constructor.
 * Static create builds the factory from the same four providers in the same order.
 */
package com.cysaria.vldl.common.bookingvisummary;

import android.content.Context;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.location.LocationTracker;
import com.cysaria.vldl.repository.VehicleInspectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SummaryVIViewModel_Factory implements Factory<SummaryVIViewModel> {
  /**
   * The four provider fields are set once in the constructor and read on every get call; none of
   * them is cached here.
   */
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<LocationTracker> locationTrackerProvider;

  /**
   * Which Context this yields, application or otherwise, depends on the binding that supplies it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider;

  public SummaryVIViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<LocationTracker> locationTrackerProvider, Provider<Context> contextProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.locationTrackerProvider = locationTrackerProvider;
    this.contextProvider = contextProvider;
    this.vehicleInspectionRepositoryProvider = vehicleInspectionRepositoryProvider;
  }

  @Override
  public SummaryVIViewModel get() {
    // Providers are read in field order and passed straight through, so a new view model is made
    // on every call. The order of arguments must match the SummaryVIViewModel constructor, or
    // same-typed mistakes would show only at compile time if the types differ.
    return newInstance(rtaDataStoreProvider.get(), locationTrackerProvider.get(), contextProvider.get(), vehicleInspectionRepositoryProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor and keeps them as they are.
   */
  public static SummaryVIViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<LocationTracker> locationTrackerProvider, Provider<Context> contextProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    return new SummaryVIViewModel_Factory(rtaDataStoreProvider, locationTrackerProvider, contextProvider, vehicleInspectionRepositoryProvider);
  }

  /**
   * Static so that callers that already hold all four dependencies can build the view model
   * without any providers.
   */
  public static SummaryVIViewModel newInstance(RtaDataStore rtaDataStore,
      LocationTracker locationTracker, Context context,
      VehicleInspectionRepository vehicleInspectionRepository) {
    return new SummaryVIViewModel(rtaDataStore, locationTracker, context, vehicleInspectionRepository);
  }
}
