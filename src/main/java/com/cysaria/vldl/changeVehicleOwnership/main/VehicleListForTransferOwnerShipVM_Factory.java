/*
 * Builds VehicleListForTransferOwnerShipVM for Dagger. The factory holds providers of a data store
 * and a repository, and each get call obtains one of each and passes them, data store first, to
 * the view model's constructor.
 */
package com.cysaria.vldl.changeVehicleOwnership.main;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleListForTransferOwnerShipVM_Factory implements Factory<VehicleListForTransferOwnerShipVM> {
  /**
   * Holding providers instead of values defers fetching each dependency until a view model is
   * requested.
   */
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VLDLCommonRepository> repositoryProvider;

  public VehicleListForTransferOwnerShipVM_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> repositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VehicleListForTransferOwnerShipVM get() {
    // Each call constructs a separate view model instance.
    return newInstance(rtaDataStoreProvider.get(), repositoryProvider.get());
  }

  public static VehicleListForTransferOwnerShipVM_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> repositoryProvider) {
    return new VehicleListForTransferOwnerShipVM_Factory(rtaDataStoreProvider, repositoryProvider);
  }

  /**
   * Lets callers with both dependencies in hand skip the providers. The argument order follows the
   * view model's constructor.
   */
  public static VehicleListForTransferOwnerShipVM newInstance(RtaDataStore rtaDataStore,
      VLDLCommonRepository repository) {
    return new VehicleListForTransferOwnerShipVM(rtaDataStore, repository);
  }
}
