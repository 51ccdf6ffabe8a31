/*
 * Builds CommonPlacesViewModel for Dagger from a held LocationTracker provider. The get method
 * reads the provider and passes the tracker to newInstance, which calls the constructor.
 */
package com.cysaria.common.components.places;

import com.cysaria.common.location.LocationTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonPlacesViewModel_Factory implements Factory<CommonPlacesViewModel> {
  private final Provider<LocationTracker> locationTrackerProvider;

  public CommonPlacesViewModel_Factory(Provider<LocationTracker> locationTrackerProvider) {
    this.locationTrackerProvider = locationTrackerProvider;
  }

  @Override
  public CommonPlacesViewModel get() {
    // A tracker is fetched from the provider on each call, so each new view model receives
    // whatever the provider yields at that moment.
    return newInstance(locationTrackerProvider.get());
  }

  public static CommonPlacesViewModel_Factory create(
      Provider<LocationTracker> locationTrackerProvider) {
    return new CommonPlacesViewModel_Factory(locationTrackerProvider);
  }

  public static CommonPlacesViewModel newInstance(LocationTracker locationTracker) {
    return new CommonPlacesViewModel(locationTracker);
  }
}
