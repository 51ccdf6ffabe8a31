/*
 * Builds CenterViewModel instances for Dagger from a location tracker provider and a repository
 * provider. The providers are stored when the factory is made, via the constructor or create. Each
 * get call asks both providers for a value and hands them to newInstance, so every call returns a
 * new view model.
 */
package com.cysaria.vldl.cancel_vehicle_registration.selectServiceCenter.test;

import com.cysaria.common.location.LocationTracker;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CenterViewModel_Factory implements Factory<CenterViewModel> {
  private final Provider<LocationTracker> locationTrackerProvider;

  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  public CenterViewModel_Factory(Provider<LocationTracker> locationTrackerProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    this.locationTrackerProvider = locationTrackerProvider;
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
  }

  @Override
  public CenterViewModel get() {
    // Tracker first, then repository: the order that newInstance and the view model constructor
    // expect.
    return newInstance(locationTrackerProvider.get(), vldlCommonRepositoryProvider.get());
  }

  public static CenterViewModel_Factory create(Provider<LocationTracker> locationTrackerProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    return new CenterViewModel_Factory(locationTrackerProvider, vldlCommonRepositoryProvider);
  }

  public static CenterViewModel newInstance(LocationTracker locationTracker,
      VLDLCommonRepository vldlCommonRepository) {
    return new CenterViewModel(locationTracker, vldlCommonRepository);
  }
}
