/*
 * Creates ScooterLicenseTopicsListViewModel on demand for Dagger. The factory keeps providers for
 * an RtaDataStore and a VehicleLicenseRepository rather than the objects themselves. Each get call
 * asks both providers again and hands the results to newInstance, which runs the constructor.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScooterLicenseTopicsListViewModel_Factory implements Factory<ScooterLicenseTopicsListViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider;

  /**
   * The constructor and create do the same thing: they store the two providers without calling
   * them.
   */
  public ScooterLicenseTopicsListViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vehileLicenseRepositoryProvider = vehileLicenseRepositoryProvider;
  }

  @Override
  public ScooterLicenseTopicsListViewModel get() {
    return newInstance(rtaDataStoreProvider.get(), vehileLicenseRepositoryProvider.get());
  }

  public static ScooterLicenseTopicsListViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider) {
    return new ScooterLicenseTopicsListViewModel_Factory(rtaDataStoreProvider, vehileLicenseRepositoryProvider);
  }

  /**
   * A static path that skips the providers, so callers that already hold both dependencies can
   * build the view model directly.
   */
  public static ScooterLicenseTopicsListViewModel newInstance(RtaDataStore rtaDataStore,
      VehicleLicenseRepository vehileLicenseRepository) {
    return new ScooterLicenseTopicsListViewModel(rtaDataStore, vehileLicenseRepository);
  }
}
