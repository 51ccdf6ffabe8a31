/*
 * Builds TollViolationDisputeVM objects for Dagger from two dependencies, an RtaDataStore and a
 * SalikRepository. Each comes from its own stored provider. get resolves both and passes them to
 * newInstance in the constructor's parameter order, and create wraps a pair of providers in a
 * factory.
 */
package com.cysaria.services.salik.violations;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.services.repository.SalikRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TollViolationDisputeVM_Factory implements Factory<TollViolationDisputeVM> {
  /**
   * Supplies the data store that becomes the view model's first constructor argument.
   */
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  /**
   * Supplies the repository that becomes the second constructor argument.
   */
  private final Provider<SalikRepository> tollRepositoryProvider;

  public TollViolationDisputeVM_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<SalikRepository> tollRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.tollRepositoryProvider = tollRepositoryProvider;
  }

  @Override
  public TollViolationDisputeVM get() {
    // Both providers are read on every call, data store first, and a fresh view model is returned
    // each time. The argument order must follow the constructor's, data store then repository.
    return newInstance(rtaDataStoreProvider.get(), tollRepositoryProvider.get());
  }

  public static TollViolationDisputeVM_Factory create(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<SalikRepository> tollRepositoryProvider) {
    return new TollViolationDisputeVM_Factory(rtaDataStoreProvider, tollRepositoryProvider);
  }

  /**
   * Direct construction path, usable without a factory when both dependencies are already at hand.
   */
  public static TollViolationDisputeVM newInstance(RtaDataStore rtaDataStore,
      SalikRepository tollRepository) {
    return new TollViolationDisputeVM(rtaDataStore, tollRepository);
  }
}
