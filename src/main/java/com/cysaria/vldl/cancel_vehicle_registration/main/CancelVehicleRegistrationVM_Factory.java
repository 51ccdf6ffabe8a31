/*
 * Supplies CancelVehicleRegistrationVM to Dagger. The factory holds providers for an RtaDataStore
 * and a VLDLCommonRepository, resolves both on each get(), and forwards them to newInstance, which
 * calls the constructor with the data store first. create() only stores the providers. newInstance
 * serves callers that already have both dependencies in hand.
 */
package com.cysaria.vldl.cancel_vehicle_registration.main;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelVehicleRegistrationVM_Factory implements Factory<CancelVehicleRegistrationVM> {
  /**
   * Resolved lazily, once per get() call; the factory never keeps the data store itself.
   */
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  public CancelVehicleRegistrationVM_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
  }

  @Override
  public CancelVehicleRegistrationVM get() {
    // A fresh CancelVehicleRegistrationVM comes back on every call, because nothing is cached in
    // this factory.
    return newInstance(rtaDataStoreProvider.get(), vldlCommonRepositoryProvider.get());
  }

  public static CancelVehicleRegistrationVM_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    return new CancelVehicleRegistrationVM_Factory(rtaDataStoreProvider, vldlCommonRepositoryProvider);
  }

  public static CancelVehicleRegistrationVM newInstance(RtaDataStore rtaDataStore,
      VLDLCommonRepository vldlCommonRepository) {
    return new CancelVehicleRegistrationVM(rtaDataStore, vldlCommonRepository);
  }
}
