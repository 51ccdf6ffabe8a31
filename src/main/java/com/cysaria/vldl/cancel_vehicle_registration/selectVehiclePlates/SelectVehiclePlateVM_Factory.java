/*
 * Builds SelectVehiclePlateVM instances for Dagger from a data store provider and a repository
 * provider. Both providers are captured once, via the constructor or create. Each get call reads
 * one value from each and passes them to newInstance, so a new view model comes back every time.
 */
package com.cysaria.vldl.cancel_vehicle_registration.selectVehiclePlates;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectVehiclePlateVM_Factory implements Factory<SelectVehiclePlateVM> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  public SelectVehiclePlateVM_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
  }

  @Override
  public SelectVehiclePlateVM get() {
    return newInstance(rtaDataStoreProvider.get(), vldlCommonRepositoryProvider.get());
  }

  public static SelectVehiclePlateVM_Factory create(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    return new SelectVehiclePlateVM_Factory(rtaDataStoreProvider, vldlCommonRepositoryProvider);
  }

  /**
   * Static entry for callers that already hold both dependencies; it forwards them in data store,
   * then repository order, without checks.
   */
  public static SelectVehiclePlateVM newInstance(RtaDataStore rtaDataStore,
      VLDLCommonRepository vldlCommonRepository) {
    return new SelectVehiclePlateVM(rtaDataStore, vldlCommonRepository);
  }
}
