/*
 * Builds ManageChooseVehicleViewModel instances for Dagger. The factory keeps one provider per
 * constructor argument, and each get() asks both providers for a value and passes them, in
 * constructor order, to newInstance. create() is the static path the component uses to wire the
 * providers in, and newInstance builds the view model directly from dependencies that are already
 * resolved.
 */
package com.cysaria.vldl.managevehicle.v2.select;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.VehicleInspectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageChooseVehicleViewModel_Factory implements Factory<ManageChooseVehicleViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider;

  public ManageChooseVehicleViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vehicleInspectionRepositoryProvider = vehicleInspectionRepositoryProvider;
  }

  @Override
  public ManageChooseVehicleViewModel get() {
    // Every call builds a new view model and queries both providers again, so any scoping of the
    // store or repository is decided by those providers, not here.
    return newInstance(rtaDataStoreProvider.get(), vehicleInspectionRepositoryProvider.get());
  }

  public static ManageChooseVehicleViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    return new ManageChooseVehicleViewModel_Factory(rtaDataStoreProvider, vehicleInspectionRepositoryProvider);
  }

  public static ManageChooseVehicleViewModel newInstance(RtaDataStore rtaDataStore,
      VehicleInspectionRepository vehicleInspectionRepository) {
    return new ManageChooseVehicleViewModel(rtaDataStore, vehicleInspectionRepository);
  }
}
