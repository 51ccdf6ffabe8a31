/*
 * Supplies EmiratesIDVerificationViewModel to Dagger. The factory keeps a data-store provider and
 * a repository provider, and each get() pulls one value from each and forwards them to
 * newInstance, which invokes the constructor. Because it holds providers rather than values,
 * neither dependency is resolved until a view model is actually requested.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmiratesIDVerificationViewModel_Factory implements Factory<EmiratesIDVerificationViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider;

  public EmiratesIDVerificationViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vehileLicenseRepositoryProvider = vehileLicenseRepositoryProvider;
  }

  @Override
  public EmiratesIDVerificationViewModel get() {
    // The argument order here must match newInstance and the constructor, data store then
    // repository, and every call yields a fresh view model.
    return newInstance(rtaDataStoreProvider.get(), vehileLicenseRepositoryProvider.get());
  }

  public static EmiratesIDVerificationViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider) {
    return new EmiratesIDVerificationViewModel_Factory(rtaDataStoreProvider, vehileLicenseRepositoryProvider);
  }

  public static EmiratesIDVerificationViewModel newInstance(RtaDataStore rtaDataStore,
      VehicleLicenseRepository vehileLicenseRepository) {
    return new EmiratesIDVerificationViewModel(rtaDataStore, vehileLicenseRepository);
  }
}
