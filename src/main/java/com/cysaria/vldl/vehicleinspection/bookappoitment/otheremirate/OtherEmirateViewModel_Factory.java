/*
 * Creates OtherEmirateViewModel objects for Dagger from two providers, the data store and the
 * inspection repository. The constructor and create only store the providers. get resolves both
 * and passes them to newInstance, which calls the view model constructor.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment.otheremirate;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.VehicleInspectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtherEmirateViewModel_Factory implements Factory<OtherEmirateViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider;

  public OtherEmirateViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vehicleInspectionRepositoryProvider = vehicleInspectionRepositoryProvider;
  }

  @Override
  public OtherEmirateViewModel get() {
    // Both providers are resolved on every call, store first and then repository, so each get
    // yields a fresh view model.
    return newInstance(rtaDataStoreProvider.get(), vehicleInspectionRepositoryProvider.get());
  }

  public static OtherEmirateViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    return new OtherEmirateViewModel_Factory(rtaDataStoreProvider, vehicleInspectionRepositoryProvider);
  }

  /**
   * The parameter order (store, repository) must match the view model constructor and the call in
   * get.
   */
  public static OtherEmirateViewModel newInstance(RtaDataStore rtaDataStore,
      VehicleInspectionRepository vehicleInspectionRepository) {
    return new OtherEmirateViewModel(rtaDataStore, vehicleInspectionRepository);
  }
}
