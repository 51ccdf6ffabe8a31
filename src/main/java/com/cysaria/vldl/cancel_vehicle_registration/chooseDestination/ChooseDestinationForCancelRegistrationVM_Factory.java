/*
 * Creates ChooseDestinationForCancelRegistrationVM instances for Dagger from three stored
 * providers. The constructor and create() only keep the providers. get() asks each provider for an
 * instance at call time and passes the results, by position, to newInstance. newInstance calls the
 * view model constructor and can also be called directly with ready-made dependencies.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseDestination;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseDestinationForCancelRegistrationVM_Factory implements Factory<ChooseDestinationForCancelRegistrationVM> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider;

  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  public ChooseDestinationForCancelRegistrationVM_Factory(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vehileLicenseRepositoryProvider = vehileLicenseRepositoryProvider;
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
  }

  @Override
  public ChooseDestinationForCancelRegistrationVM get() {
    // The providers are read in argument order (data store, vehicle license repository, then
    // common repository) on every call. Whether two view models get the same dependency objects
    // depends on how each provider is scoped, not on this factory.
    return newInstance(rtaDataStoreProvider.get(), vehileLicenseRepositoryProvider.get(), vldlCommonRepositoryProvider.get());
  }

  public static ChooseDestinationForCancelRegistrationVM_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    return new ChooseDestinationForCancelRegistrationVM_Factory(rtaDataStoreProvider, vehileLicenseRepositoryProvider, vldlCommonRepositoryProvider);
  }

  /**
   * The parameter order here must match the view model constructor. Reordering one without the
   * other would break the build, or pass the wrong object where two parameters share a type.
   */
  public static ChooseDestinationForCancelRegistrationVM newInstance(RtaDataStore rtaDataStore,
      VehicleLicenseRepository vehileLicenseRepository,
      VLDLCommonRepository vldlCommonRepository) {
    return new ChooseDestinationForCancelRegistrationVM(rtaDataStore, vehileLicenseRepository, vldlCommonRepository);
  }
}
