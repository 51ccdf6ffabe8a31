/*
 * Creates EScooterLicenseInitialViewModel instances from an RtaDataStore provider and a
 * VehicleLicenseRepository provider. Each get() resolves both, in that order, and passes them
 * through newInstance to the constructor. The factory only stores the providers, so nothing is
 * built until get() runs.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EScooterLicenseInitialViewModel_Factory implements Factory<EScooterLicenseInitialViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider;

  public EScooterLicenseInitialViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vehileLicenseRepositoryProvider = vehileLicenseRepositoryProvider;
  }

  @Override
  public EScooterLicenseInitialViewModel get() {
    // Both providers are called once per view model, eagerly; sharing of the data store or
    // repository between view models depends on the providers' scope.
    return newInstance(rtaDataStoreProvider.get(), vehileLicenseRepositoryProvider.get());
  }

  public static EScooterLicenseInitialViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider) {
    return new EScooterLicenseInitialViewModel_Factory(rtaDataStoreProvider, vehileLicenseRepositoryProvider);
  }

  /**
   * Builds the view model from objects the caller already holds, with the same argument order as
   * the constructor.
   */
  public static EScooterLicenseInitialViewModel newInstance(RtaDataStore rtaDataStore,
      VehicleLicenseRepository vehileLicenseRepository) {
    return new EScooterLicenseInitialViewModel(rtaDataStore, vehileLicenseRepository);
  }
}
