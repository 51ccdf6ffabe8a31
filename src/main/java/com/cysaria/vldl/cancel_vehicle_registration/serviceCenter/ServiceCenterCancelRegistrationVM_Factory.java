/*
 * Builds ServiceCenterCancelRegistrationVM instances for Dagger from a data store provider and a
 * repository provider. The providers are stored by the constructor or by create. Each get call
 * reads a value from both and hands them to newInstance, so every call creates a separate view
 * model.
 */
package com.cysaria.vldl.cancel_vehicle_registration.serviceCenter;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceCenterCancelRegistrationVM_Factory implements Factory<ServiceCenterCancelRegistrationVM> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  public ServiceCenterCancelRegistrationVM_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
  }

  @Override
  public ServiceCenterCancelRegistrationVM get() {
    // Values are fetched on each call, not at construction, so each view model gets whatever the
    // providers return at that moment.
    return newInstance(rtaDataStoreProvider.get(), vldlCommonRepositoryProvider.get());
  }

  public static ServiceCenterCancelRegistrationVM_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    return new ServiceCenterCancelRegistrationVM_Factory(rtaDataStoreProvider, vldlCommonRepositoryProvider);
  }

  public static ServiceCenterCancelRegistrationVM newInstance(RtaDataStore rtaDataStore,
      VLDLCommonRepository vldlCommonRepository) {
    return new ServiceCenterCancelRegistrationVM(rtaDataStore, vldlCommonRepository);
  }
}
