/*
 * Builds EScooterChangePhoneVisitorViewModel from a stored RtaDataStore provider and a stored
 * VehicleLicenseRepository provider. Each get() resolves both and passes them, in that order,
 * through newInstance to the constructor. The static create method and the constructor only keep
 * the providers, so no dependency is created until get() runs.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EScooterChangePhoneVisitorViewModel_Factory implements Factory<EScooterChangePhoneVisitorViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider;

  public EScooterChangePhoneVisitorViewModel_Factory(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vehileLicenseRepositoryProvider = vehileLicenseRepositoryProvider;
  }

  @Override
  public EScooterChangePhoneVisitorViewModel get() {
    // Both providers are called once per view model, eagerly; whether the data store and
    // repository are shared between view models depends on the providers' scope.
    return newInstance(rtaDataStoreProvider.get(), vehileLicenseRepositoryProvider.get());
  }

  public static EScooterChangePhoneVisitorViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider) {
    return new EScooterChangePhoneVisitorViewModel_Factory(rtaDataStoreProvider, vehileLicenseRepositoryProvider);
  }

  /**
   * Builds the view model from objects the caller already has, skipping the providers; the
   * parameter order must match the constructor.
   */
  public static EScooterChangePhoneVisitorViewModel newInstance(RtaDataStore rtaDataStore,
      VehicleLicenseRepository vehileLicenseRepository) {
    return new EScooterChangePhoneVisitorViewModel(rtaDataStore, vehileLicenseRepository);
  }
}
