/*
 * Builds ManageVehicleLicenseViewModel instances for Dagger from two providers, an RtaDataStore
 * and a VehicleInspectionRepository. The factory stores the providers when it is built and asks
 * them for values only inside get(), so each view model receives whatever those providers return
 * at that moment.
 */
package com.cysaria.vldl.managevehicle;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.VehicleInspectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageVehicleLicenseViewModel_Factory implements Factory<ManageVehicleLicenseViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider;

  public ManageVehicleLicenseViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vehicleInspectionRepositoryProvider = vehicleInspectionRepositoryProvider;
  }

  @Override
  public ManageVehicleLicenseViewModel get() {
    // Both providers are queried on every call, so whether two view models share a data store or
    // repository depends on how those providers are scoped.
    return newInstance(rtaDataStoreProvider.get(), vehicleInspectionRepositoryProvider.get());
  }

  /**
   * create() returns a new factory on each call because it has to capture the providers that are
   * passed in, unlike the dependency-free factories that reuse one instance.
   */
  public static ManageVehicleLicenseViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    return new ManageVehicleLicenseViewModel_Factory(rtaDataStoreProvider, vehicleInspectionRepositoryProvider);
  }

  public static ManageVehicleLicenseViewModel newInstance(RtaDataStore rtaDataStore,
      VehicleInspectionRepository vehicleInspectionRepository) {
    return new ManageVehicleLicenseViewModel(rtaDataStore, vehicleInspectionRepository);
  }
}
