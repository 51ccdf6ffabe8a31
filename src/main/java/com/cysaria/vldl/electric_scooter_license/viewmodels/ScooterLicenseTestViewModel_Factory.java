/*
 * Builds ScooterLicenseTestViewModel for Dagger from two providers, one for RtaDataStore and one
 * for VehicleLicenseRepository. get asks each provider for a value and passes both to newInstance,
 * which calls the view model constructor. create and the public constructor only store the
 * providers.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScooterLicenseTestViewModel_Factory implements Factory<ScooterLicenseTestViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider;

  public ScooterLicenseTestViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vehileLicenseRepositoryProvider = vehileLicenseRepositoryProvider;
  }

  @Override
  public ScooterLicenseTestViewModel get() {
    // The data store is requested before the repository; whether either is a new object or a
    // shared one depends on how its provider is scoped.
    return newInstance(rtaDataStoreProvider.get(), vehileLicenseRepositoryProvider.get());
  }

  public static ScooterLicenseTestViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider) {
    return new ScooterLicenseTestViewModel_Factory(rtaDataStoreProvider, vehileLicenseRepositoryProvider);
  }

  public static ScooterLicenseTestViewModel newInstance(RtaDataStore rtaDataStore,
      VehicleLicenseRepository vehileLicenseRepository) {
    return new ScooterLicenseTestViewModel(rtaDataStore, vehileLicenseRepository);
  }
}
