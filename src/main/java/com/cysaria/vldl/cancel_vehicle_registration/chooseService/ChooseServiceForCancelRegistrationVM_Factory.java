/*
 * Creates ChooseServiceForCancelRegistrationVM instances for Dagger from a data store provider and
 * a common repository provider. The constructor and create() only store the providers. get()
 * resolves both at call time and hands them to newInstance, which calls the view model constructor
 * directly.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseService;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseServiceForCancelRegistrationVM_Factory implements Factory<ChooseServiceForCancelRegistrationVM> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  public ChooseServiceForCancelRegistrationVM_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
  }

  @Override
  public ChooseServiceForCancelRegistrationVM get() {
    // Both providers are queried on each call, in parameter order. Any sharing of the resulting
    // objects between view models comes from the providers' scoping, not from this class.
    return newInstance(rtaDataStoreProvider.get(), vldlCommonRepositoryProvider.get());
  }

  public static ChooseServiceForCancelRegistrationVM_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    return new ChooseServiceForCancelRegistrationVM_Factory(rtaDataStoreProvider, vldlCommonRepositoryProvider);
  }

  public static ChooseServiceForCancelRegistrationVM newInstance(RtaDataStore rtaDataStore,
      VLDLCommonRepository vldlCommonRepository) {
    return new ChooseServiceForCancelRegistrationVM(rtaDataStore, vldlCommonRepository);
  }
}
