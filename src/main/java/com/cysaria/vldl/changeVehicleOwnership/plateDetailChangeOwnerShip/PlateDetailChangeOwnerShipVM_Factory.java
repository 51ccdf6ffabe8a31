/*
 * Builds PlateDetailChangeOwnerShipVM objects for the dependency graph. It stores providers for an
 * RtaDataStore and a VLDLCommonRepository, resolves both on each get(), and passes them to
 * newInstance. create() is the static way to build the factory from those two providers.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlateDetailChangeOwnerShipVM_Factory implements Factory<PlateDetailChangeOwnerShipVM> {
  /**
   * Both fields are final and set once, so the factory can be shared between threads, though each
   * get() still goes through the providers.
   */
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  public PlateDetailChangeOwnerShipVM_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
  }

  @Override
  public PlateDetailChangeOwnerShipVM get() {
    // The data store comes first and the repository second, matching the view model constructor.
    // Every call gives a new PlateDetailChangeOwnerShipVM; the factory keeps no instance.
    return newInstance(rtaDataStoreProvider.get(), vldlCommonRepositoryProvider.get());
  }

  public static PlateDetailChangeOwnerShipVM_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    return new PlateDetailChangeOwnerShipVM_Factory(rtaDataStoreProvider, vldlCommonRepositoryProvider);
  }

  /**
   * Builds the view model directly from dependencies already in hand, with no provider lookup.
   */
  public static PlateDetailChangeOwnerShipVM newInstance(RtaDataStore rtaDataStore,
      VLDLCommonRepository vldlCommonRepository) {
    return new PlateDetailChangeOwnerShipVM(rtaDataStore, vldlCommonRepository);
  }
}
