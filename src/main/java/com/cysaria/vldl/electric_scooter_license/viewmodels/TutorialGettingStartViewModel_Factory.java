/*
 * Supplies TutorialGettingStartViewModel to Dagger. It stores one provider for RtaDataStore and
 * one for VehicleLicenseRepository. get resolves both at call time and passes them, data store
 * first, to newInstance, which invokes the constructor.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TutorialGettingStartViewModel_Factory implements Factory<TutorialGettingStartViewModel> {
  /**
   * Held as a Provider so the dependency is resolved on each get, not when the factory is built.
   */
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider;

  public TutorialGettingStartViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vehileLicenseRepositoryProvider = vehileLicenseRepositoryProvider;
  }

  @Override
  public TutorialGettingStartViewModel get() {
    return newInstance(rtaDataStoreProvider.get(), vehileLicenseRepositoryProvider.get());
  }

  public static TutorialGettingStartViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider) {
    return new TutorialGettingStartViewModel_Factory(rtaDataStoreProvider, vehileLicenseRepositoryProvider);
  }

  /**
   * Lets code that already has both dependencies build the view model without going through any
   * provider.
   */
  public static TutorialGettingStartViewModel newInstance(RtaDataStore rtaDataStore,
      VehicleLicenseRepository vehileLicenseRepository) {
    return new TutorialGettingStartViewModel(rtaDataStore, vehileLicenseRepository);
  }
}
