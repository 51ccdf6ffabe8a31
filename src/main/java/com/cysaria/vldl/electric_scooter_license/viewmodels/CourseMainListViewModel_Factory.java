/*
 * Creates CourseMainListViewModel instances from an RtaDataStore provider and a
 * VehicleLicenseRepository provider. Each get() calls both providers once, in that order, and
 * passes their results to newInstance, which calls the constructor. create and the constructor
 * only store the providers.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseMainListViewModel_Factory implements Factory<CourseMainListViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider;

  public CourseMainListViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vehileLicenseRepositoryProvider = vehileLicenseRepositoryProvider;
  }

  @Override
  public CourseMainListViewModel get() {
    // Both dependencies are resolved eagerly on each call, so each new view model receives
    // whatever the providers return at that moment.
    return newInstance(rtaDataStoreProvider.get(), vehileLicenseRepositoryProvider.get());
  }

  public static CourseMainListViewModel_Factory create(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider) {
    return new CourseMainListViewModel_Factory(rtaDataStoreProvider, vehileLicenseRepositoryProvider);
  }

  /**
   * Lets code build the view model directly from ready objects, with no providers.
   */
  public static CourseMainListViewModel newInstance(RtaDataStore rtaDataStore,
      VehicleLicenseRepository vehileLicenseRepository) {
    return new CourseMainListViewModel(rtaDataStore, vehileLicenseRepository);
  }
}
