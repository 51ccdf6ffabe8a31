/*
 * Creates ConfirmDriverDetailsVM instances for Dagger. The constructor and create() just store a
 * data store provider and a common repository provider. get() pulls one instance from each at call
 * time and passes them, in that order, to newInstance, which calls the view model constructor.
 */
package com.cysaria.vldl.cancel_vehicle_registration.confirmDriverDetails;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmDriverDetailsVM_Factory implements Factory<ConfirmDriverDetailsVM> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  public ConfirmDriverDetailsVM_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
  }

  @Override
  public ConfirmDriverDetailsVM get() {
    // Providers are resolved on every get(), so each view model is built with whatever the
    // providers return at that moment. Whether those objects are shared depends on the providers'
    // own scoping.
    return newInstance(rtaDataStoreProvider.get(), vldlCommonRepositoryProvider.get());
  }

  public static ConfirmDriverDetailsVM_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    return new ConfirmDriverDetailsVM_Factory(rtaDataStoreProvider, vldlCommonRepositoryProvider);
  }

  public static ConfirmDriverDetailsVM newInstance(RtaDataStore rtaDataStore,
      VLDLCommonRepository vldlCommonRepository) {
    return new ConfirmDriverDetailsVM(rtaDataStore, vldlCommonRepository);
  }
}
