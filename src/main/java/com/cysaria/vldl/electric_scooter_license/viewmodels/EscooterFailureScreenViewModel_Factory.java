/*
 * Produces EscooterFailureScreenViewModel for Dagger. The constructor and create both just store
 * the two providers, and get() is the step that resolves them. It reads the data store and the
 * repository and hands both to newInstance, which calls the view model constructor directly.
 * Callers that already hold plain values can use newInstance without any providers.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EscooterFailureScreenViewModel_Factory implements Factory<EscooterFailureScreenViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider;

  public EscooterFailureScreenViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vehileLicenseRepositoryProvider = vehileLicenseRepositoryProvider;
  }

  @Override
  public EscooterFailureScreenViewModel get() {
    // Every call produces a new view model, and the provider values are fetched in the same order
    // as the constructor parameters.
    return newInstance(rtaDataStoreProvider.get(), vehileLicenseRepositoryProvider.get());
  }

  public static EscooterFailureScreenViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider) {
    return new EscooterFailureScreenViewModel_Factory(rtaDataStoreProvider, vehileLicenseRepositoryProvider);
  }

  public static EscooterFailureScreenViewModel newInstance(RtaDataStore rtaDataStore,
      VehicleLicenseRepository vehileLicenseRepository) {
    return new EscooterFailureScreenViewModel(rtaDataStore, vehileLicenseRepository);
  }
}
