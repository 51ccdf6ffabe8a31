/*
 * Builds CancelRegistrationShippingAgentDetailVM instances for the Dagger graph from two
 * providers, one for RtaDataStore and one for VLDLCommonRepository. create wraps the providers in
 * a factory. Each get call pulls one value from each provider and hands both to newInstance, which
 * runs the ViewModel constructor. newInstance can also be called directly when the dependencies
 * are already at hand.
 */
package com.cysaria.vldl.cancel_vehicle_registration.shippingAgentDetail;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelRegistrationShippingAgentDetailVM_Factory implements Factory<CancelRegistrationShippingAgentDetailVM> {
  /**
   * The provider is kept unresolved here, so no dependency is created until get runs.
   */
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  public CancelRegistrationShippingAgentDetailVM_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
  }

  @Override
  public CancelRegistrationShippingAgentDetailVM get() {
    // The data store is fetched before the repository. If either provider throws, the exception
    // propagates and no ViewModel is built.
    return newInstance(rtaDataStoreProvider.get(), vldlCommonRepositoryProvider.get());
  }

  public static CancelRegistrationShippingAgentDetailVM_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    return new CancelRegistrationShippingAgentDetailVM_Factory(rtaDataStoreProvider, vldlCommonRepositoryProvider);
  }

  public static CancelRegistrationShippingAgentDetailVM newInstance(RtaDataStore rtaDataStore,
      VLDLCommonRepository vldlCommonRepository) {
    return new CancelRegistrationShippingAgentDetailVM(rtaDataStore, vldlCommonRepository);
  }
}
