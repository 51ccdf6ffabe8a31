/*
 * Builds ApplicantLocationDetailsViewModel for Dagger from three providers: a LocationTracker, a
 * ParkingRepository and a LocationTrackerHuawei. create() and the constructor only store the
 * providers, and nothing is resolved until get(). get() pulls one value from each provider and
 * hands them to newInstance(), which calls the constructor directly.
 */
package com.cysaria.parking.seasonalParking.locationDetails;

import com.cysaria.common.location.LocationTracker;
import com.cysaria.common.location.LocationTrackerHuawei;
import com.cysaria.parking.repository.ParkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicantLocationDetailsViewModel_Factory implements Factory<ApplicantLocationDetailsViewModel> {
  private final Provider<LocationTracker> locationTrackerProvider;

  private final Provider<ParkingRepository> parkingRepositoryProvider;

  private final Provider<LocationTrackerHuawei> locationTrackerHuaweiProvider;

  public ApplicantLocationDetailsViewModel_Factory(
      Provider<LocationTracker> locationTrackerProvider,
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<LocationTrackerHuawei> locationTrackerHuaweiProvider) {
    this.locationTrackerProvider = locationTrackerProvider;
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.locationTrackerHuaweiProvider = locationTrackerHuaweiProvider;
  }

  /**
   * Resolves all three providers on every call, left to right in argument order, so each call
   * yields a new ViewModel; a provider that throws stops construction before the constructor runs.
   */
  @Override
  public ApplicantLocationDetailsViewModel get() {
    return newInstance(locationTrackerProvider.get(), parkingRepositoryProvider.get(), locationTrackerHuaweiProvider.get());
  }

  public static ApplicantLocationDetailsViewModel_Factory create(
      Provider<LocationTracker> locationTrackerProvider,
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<LocationTrackerHuawei> locationTrackerHuaweiProvider) {
    return new ApplicantLocationDetailsViewModel_Factory(locationTrackerProvider, parkingRepositoryProvider, locationTrackerHuaweiProvider);
  }

  /**
   * Keep the parameter order matched to the ViewModel constructor: tracker, then repository, then
   * the Huawei tracker.
   */
  public static ApplicantLocationDetailsViewModel newInstance(LocationTracker locationTracker,
      ParkingRepository parkingRepository, LocationTrackerHuawei locationTrackerHuawei) {
    return new ApplicantLocationDetailsViewModel(locationTracker, parkingRepository, locationTrackerHuawei);
  }
}
