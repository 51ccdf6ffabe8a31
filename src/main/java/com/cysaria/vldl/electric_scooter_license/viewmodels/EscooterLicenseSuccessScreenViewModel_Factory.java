/*
 * Builds EscooterLicenseSuccessScreenViewModel through Dagger's Factory contract. The factory
 * stores one provider for the data store and one for the vehicle license repository. get() draws a
 * value from each, in that order, and passes them to newInstance, the only place the view model
 * constructor is called. create is a static shortcut for the constructor and resolves nothing.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EscooterLicenseSuccessScreenViewModel_Factory implements Factory<EscooterLicenseSuccessScreenViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider;

  public EscooterLicenseSuccessScreenViewModel_Factory(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vehileLicenseRepositoryProvider = vehileLicenseRepositoryProvider;
  }

  @Override
  public EscooterLicenseSuccessScreenViewModel get() {
    // Each invocation constructs a separate view model, and nothing is cached in this factory.
    return newInstance(rtaDataStoreProvider.get(), vehileLicenseRepositoryProvider.get());
  }

  public static EscooterLicenseSuccessScreenViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider) {
    return new EscooterLicenseSuccessScreenViewModel_Factory(rtaDataStoreProvider, vehileLicenseRepositoryProvider);
  }

  public static EscooterLicenseSuccessScreenViewModel newInstance(RtaDataStore rtaDataStore,
      VehicleLicenseRepository vehileLicenseRepository) {
    return new EscooterLicenseSuccessScreenViewModel(rtaDataStore, vehileLicenseRepository);
  }
}
