/*
 * Creates OnlineTheoryLecturesViewModel for Dagger. The factory holds providers for the data store
 * and the vehicle license repository. get() obtains one value from each and delegates to
 * newInstance, the sole call site of the view model constructor. Because only providers are
 * stored, the dependencies are resolved on each request rather than when the factory is created.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnlineTheoryLecturesViewModel_Factory implements Factory<OnlineTheoryLecturesViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  public OnlineTheoryLecturesViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
  }

  @Override
  public OnlineTheoryLecturesViewModel get() {
    // Every call builds a new view model with freshly requested dependencies, the data store
    // before the repository.
    return newInstance(rtaDataStoreProvider.get(), vehicleLicenseRepositoryProvider.get());
  }

  public static OnlineTheoryLecturesViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    return new OnlineTheoryLecturesViewModel_Factory(rtaDataStoreProvider, vehicleLicenseRepositoryProvider);
  }

  public static OnlineTheoryLecturesViewModel newInstance(RtaDataStore rtaDataStore,
      VehicleLicenseRepository vehicleLicenseRepository) {
    return new OnlineTheoryLecturesViewModel(rtaDataStore, vehicleLicenseRepository);
  }
}
