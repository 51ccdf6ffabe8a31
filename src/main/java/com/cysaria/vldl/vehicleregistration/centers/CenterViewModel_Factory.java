/*
 * Builds CenterViewModel objects for Dagger: the factory keeps a Provider for the location tracker
 * and one for the repository, and each get() fetches one value from each, tracker first, then
 * passes both to the static newInstance, which calls the constructor.
 */
package com.cysaria.vldl.vehicleregistration.centers;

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
    // Both providers are queried on every call, so sharing of the tracker or repository depends on
    // their bindings, not on this factory.
    return newInstance(locationTrackerProvider.get(), vldlCommonRepositoryProvider.get());
  }

  public static CenterViewModel_Factory create(
      Provider<LocationTracker> locationTrackerProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    return new CenterViewModel_Factory(locationTrackerProvider, vldlCommonRepositoryProvider);
  }

  /**
   * Static, so callers that already hold a tracker and a repository can build the view model
   * without a factory instance.
   */
  public static CenterViewModel newInstance(LocationTracker locationTracker,
      VLDLCommonRepository vldlCommonRepository) {
    return new CenterViewModel(locationTracker, vldlCommonRepository);
  }
}
