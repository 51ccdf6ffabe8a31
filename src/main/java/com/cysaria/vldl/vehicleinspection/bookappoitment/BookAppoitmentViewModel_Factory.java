/*
 * Creates BookAppoitmentViewModel objects for Dagger from five providers: the data store, two
 * location trackers, an Android Context and the inspection repository. The constructor and create
 * only store the providers. get resolves all five and passes them to newInstance, which calls the
 * view model constructor.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment;

import android.content.Context;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.location.LocationTracker;
import com.cysaria.common.location.LocationTrackerHuawei;
import com.cysaria.vldl.repository.VehicleInspectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookAppoitmentViewModel_Factory implements Factory<BookAppoitmentViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<LocationTracker> locationTrackerProvider;

  /**
   * The Context comes through a provider like the other dependencies; which Context object it
   * yields is set by its binding, not by this class.
   */
  private final Provider<Context> contextProvider;

  /**
   * Both the general tracker and the Huawei tracker are always resolved and passed, so the
   * dependency graph must bind both types.
   */
  private final Provider<LocationTrackerHuawei> locationTrackerHuaweiProvider;

  private final Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider;

  public BookAppoitmentViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<LocationTracker> locationTrackerProvider, Provider<Context> contextProvider,
      Provider<LocationTrackerHuawei> locationTrackerHuaweiProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.locationTrackerProvider = locationTrackerProvider;
    this.contextProvider = contextProvider;
    this.locationTrackerHuaweiProvider = locationTrackerHuaweiProvider;
    this.vehicleInspectionRepositoryProvider = vehicleInspectionRepositoryProvider;
  }

  @Override
  public BookAppoitmentViewModel get() {
    // All five get calls run on every invocation, in constructor order. An exception from any
    // provider stops construction before the view model is made.
    return newInstance(rtaDataStoreProvider.get(), locationTrackerProvider.get(), contextProvider.get(), locationTrackerHuaweiProvider.get(), vehicleInspectionRepositoryProvider.get());
  }

  public static BookAppoitmentViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<LocationTracker> locationTrackerProvider, Provider<Context> contextProvider,
      Provider<LocationTrackerHuawei> locationTrackerHuaweiProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    return new BookAppoitmentViewModel_Factory(rtaDataStoreProvider, locationTrackerProvider, contextProvider, locationTrackerHuaweiProvider, vehicleInspectionRepositoryProvider);
  }

  /**
   * The parameter order is store, tracker, context, Huawei tracker, repository. Any reordering
   * must also be made in get and in the view model constructor.
   */
  public static BookAppoitmentViewModel newInstance(RtaDataStore rtaDataStore,
      LocationTracker locationTracker, Context context,
      LocationTrackerHuawei locationTrackerHuawei,
      VehicleInspectionRepository vehicleInspectionRepository) {
    return new BookAppoitmentViewModel(rtaDataStore, locationTracker, context, locationTrackerHuawei, vehicleInspectionRepository);
  }
}
