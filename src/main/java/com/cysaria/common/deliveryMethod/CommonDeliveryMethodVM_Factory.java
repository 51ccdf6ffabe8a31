/*
 * Builds CommonDeliveryMethodVM instances from a VLDLCommonRepository and an RtaDataStore, both
 * resolved eagerly at build time rather than wrapped in Lazy. The two create overloads accept
 * javax.inject or Dagger providers and converge on the constructor, and get() then produces a new
 * view model per call.
 */
package com.cysaria.common.deliveryMethod;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CommonDeliveryMethodVM_Factory implements Factory<CommonDeliveryMethodVM> {
  private final Provider<VLDLCommonRepository> commonVLDLCommonRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public CommonDeliveryMethodVM_Factory(
      Provider<VLDLCommonRepository> commonVLDLCommonRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.commonVLDLCommonRepositoryProvider = commonVLDLCommonRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public CommonDeliveryMethodVM get() {
    // Both providers are called here, the repository first and then the data store, so a failure
    // in either one stops the view model from being built; whether two view models receive the
    // same instances depends only on what the supplied providers return.
    return newInstance(commonVLDLCommonRepositoryProvider.get(), rtaDataStoreProvider.get());
  }

  public static CommonDeliveryMethodVM_Factory create(
      javax.inject.Provider<VLDLCommonRepository> commonVLDLCommonRepositoryProvider,
      javax.inject.Provider<RtaDataStore> rtaDataStoreProvider) {
    // Each javax.inject provider is adapted separately with Providers.asDaggerProvider, in the
    // same argument order the constructor expects.
    return new CommonDeliveryMethodVM_Factory(Providers.asDaggerProvider(commonVLDLCommonRepositoryProvider),
        Providers.asDaggerProvider(rtaDataStoreProvider));
  }

  public static CommonDeliveryMethodVM_Factory create(
      Provider<VLDLCommonRepository> commonVLDLCommonRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new CommonDeliveryMethodVM_Factory(commonVLDLCommonRepositoryProvider, rtaDataStoreProvider);
  }

  /**
   * Takes already-resolved dependencies, so callers that hold instances can build the view model
   * without going through providers.
   */
  public static CommonDeliveryMethodVM newInstance(
      VLDLCommonRepository commonVLDLCommonRepository, RtaDataStore rtaDataStore) {
    return new CommonDeliveryMethodVM(commonVLDLCommonRepository, rtaDataStore);
  }
}
