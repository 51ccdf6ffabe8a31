/*
 * Creates RechargeSalikViewModel instances on demand from three Providers: the data store and two
 * repositories. get resolves each Provider at call time and hands the values, in constructor
 * order, to newInstance, which calls the constructor directly.
 */
package com.cysaria.services.recharge;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.SalikCommonRepository;
import com.cysaria.services.repository.SalikRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RechargeSalikViewModel_Factory implements Factory<RechargeSalikViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<SalikRepository> salikRepositoryProvider;

  private final Provider<SalikCommonRepository> salikCommonRepositoryProvider;

  public RechargeSalikViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<SalikRepository> salikRepositoryProvider,
      Provider<SalikCommonRepository> salikCommonRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.salikRepositoryProvider = salikRepositoryProvider;
    this.salikCommonRepositoryProvider = salikCommonRepositoryProvider;
  }

  @Override
  public RechargeSalikViewModel get() {
    // A new view model is built on every call; reuse of the dependencies depends only on how each
    // Provider is scoped.
    return newInstance(rtaDataStoreProvider.get(), salikRepositoryProvider.get(), salikCommonRepositoryProvider.get());
  }

  /**
   * Stores the Providers without calling them, so nothing is resolved until get runs.
   */
  public static RechargeSalikViewModel_Factory create(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<SalikRepository> salikRepositoryProvider,
      Provider<SalikCommonRepository> salikCommonRepositoryProvider) {
    return new RechargeSalikViewModel_Factory(rtaDataStoreProvider, salikRepositoryProvider, salikCommonRepositoryProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the view model without wrapping
   * them in Providers.
   */
  public static RechargeSalikViewModel newInstance(RtaDataStore rtaDataStore,
      SalikRepository salikRepository, SalikCommonRepository salikCommonRepository) {
    return new RechargeSalikViewModel(rtaDataStore, salikRepository, salikCommonRepository);
  }
}
