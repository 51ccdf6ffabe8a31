/*
 * Creates TransferToOtherEmiratesVM for the Dagger graph from a data-store provider and a
 * repository provider. The constructor only stores the providers. get resolves each one once per
 * call, data store first, and forwards the values to newInstance, which invokes the ViewModel
 * constructor. create and newInstance are static entry points, for building the factory and for
 * building a ViewModel from values already in hand.
 */
package com.cysaria.vldl.cancel_vehicle_registration.transferToOtherEmirates;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferToOtherEmiratesVM_Factory implements Factory<TransferToOtherEmiratesVM> {
  /**
   * Resolved lazily in get, not when the factory is built.
   */
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  public TransferToOtherEmiratesVM_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
  }

  @Override
  public TransferToOtherEmiratesVM get() {
    // A fresh TransferToOtherEmiratesVM comes back on every call; an exception from either
    // provider leaves nothing constructed.
    return newInstance(rtaDataStoreProvider.get(), vldlCommonRepositoryProvider.get());
  }

  public static TransferToOtherEmiratesVM_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    return new TransferToOtherEmiratesVM_Factory(rtaDataStoreProvider, vldlCommonRepositoryProvider);
  }

  public static TransferToOtherEmiratesVM newInstance(RtaDataStore rtaDataStore,
      VLDLCommonRepository vldlCommonRepository) {
    return new TransferToOtherEmiratesVM(rtaDataStore, vldlCommonRepository);
  }
}
