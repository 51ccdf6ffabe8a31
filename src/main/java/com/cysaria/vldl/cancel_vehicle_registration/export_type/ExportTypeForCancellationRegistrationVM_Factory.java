/*
 * Builds ExportTypeForCancellationRegistrationVM objects for Dagger from two held providers, an
 * RtaDataStore and a VLDLCommonRepository. Each get() resolves both providers and passes them,
 * data store first, to newInstance, which calls the constructor. create() wraps the providers
 * without resolving them, so no dependency is touched until the first get().
 */
package com.cysaria.vldl.cancel_vehicle_registration.export_type;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportTypeForCancellationRegistrationVM_Factory implements Factory<ExportTypeForCancellationRegistrationVM> {
  /**
   * This provider is resolved at every get(). Whether successive view models share one
   * RtaDataStore depends on how that type is bound elsewhere.
   */
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  public ExportTypeForCancellationRegistrationVM_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
  }

  @Override
  public ExportTypeForCancellationRegistrationVM get() {
    // Argument order follows the view model constructor: data store, then repository. Swapping the
    // providers would not compile, because the two types differ.
    return newInstance(rtaDataStoreProvider.get(), vldlCommonRepositoryProvider.get());
  }

  public static ExportTypeForCancellationRegistrationVM_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    return new ExportTypeForCancellationRegistrationVM_Factory(rtaDataStoreProvider, vldlCommonRepositoryProvider);
  }

  public static ExportTypeForCancellationRegistrationVM newInstance(RtaDataStore rtaDataStore,
      VLDLCommonRepository vldlCommonRepository) {
    return new ExportTypeForCancellationRegistrationVM(rtaDataStore, vldlCommonRepository);
  }
}
