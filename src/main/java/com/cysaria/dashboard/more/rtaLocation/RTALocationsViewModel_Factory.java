/*
 * Assembles RTALocationsViewModel for Dagger from four injected providers: an RtaDataStore, a
 * ParkingRepositoryCommon, a LocationTracker and an Android Context. The factory only stores the
 * providers. Each get() resolves all four in constructor order and passes them to newInstance(),
 * which calls the constructor. Because the factory keeps no other state, each get() makes a fresh
 * view model, and the providers' scopes decide whether the dependencies are shared.
 */
package com.cysaria.dashboard.more.rtaLocation;

import android.content.Context;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.location.LocationTracker;
import com.cysaria.common.repository.ParkingRepositoryCommon;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RTALocationsViewModel_Factory implements Factory<RTALocationsViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider;

  private final Provider<LocationTracker> locationTrackerProvider;

  /**
   * The Context is supplied by whatever binding Dagger has for Context. This file does not show
   * whether that context is the application or an activity.
   */
  private final Provider<Context> contextProvider;

  public RTALocationsViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<Context> contextProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.parkingRepositoryCommonProvider = parkingRepositoryCommonProvider;
    this.locationTrackerProvider = locationTrackerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RTALocationsViewModel get() {
    // Provider calls run left to right in constructor parameter order. If a provider throws, later
    // providers are not called and no view model is built.
    return newInstance(rtaDataStoreProvider.get(), parkingRepositoryCommonProvider.get(), locationTrackerProvider.get(), contextProvider.get());
  }

  /**
   * Each call returns a new factory that wraps the given providers; unlike the key factories,
   * there is no shared singleton.
   */
  public static RTALocationsViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<Context> contextProvider) {
    return new RTALocationsViewModel_Factory(rtaDataStoreProvider, parkingRepositoryCommonProvider, locationTrackerProvider, contextProvider);
  }

  /**
   * Lets callers build the view model directly with explicit dependencies; the parameter order
   * must stay in step with RTALocationsViewModel's constructor.
   */
  public static RTALocationsViewModel newInstance(RtaDataStore rtaDataStore,
      ParkingRepositoryCommon parkingRepositoryCommon, LocationTracker locationTracker,
      Context context) {
    return new RTALocationsViewModel(rtaDataStore, parkingRepositoryCommon, locationTracker, context);
  }
}
