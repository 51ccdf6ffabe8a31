/*
 * Creates ViewBalanceViewModel objects from three injected providers: a data store and two
 * repositories. The factory only stores the providers. Each get call pulls one value from each, in
 * the order data store, repository, common repository, and hands them to newInstance, which calls
 * the constructor directly.
 */
package com.cysaria.services.viewbalance;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.SalikCommonRepository;
import com.cysaria.services.repository.SalikRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewBalanceViewModel_Factory implements Factory<ViewBalanceViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<SalikRepository> salikRepositoryProvider;

  private final Provider<SalikCommonRepository> salikCommonRepositoryProvider;

  public ViewBalanceViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<SalikRepository> salikRepositoryProvider,
      Provider<SalikCommonRepository> salikCommonRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.salikRepositoryProvider = salikRepositoryProvider;
    this.salikCommonRepositoryProvider = salikCommonRepositoryProvider;
  }

  @Override
  public ViewBalanceViewModel get() {
    // Nothing is cached here, so every call builds a new view model. Whether the same data store
    // or repository instances come back depends on how the bound providers are scoped.
    return newInstance(rtaDataStoreProvider.get(), salikRepositoryProvider.get(), salikCommonRepositoryProvider.get());
  }

  public static ViewBalanceViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider, Provider<SalikRepository> salikRepositoryProvider,
      Provider<SalikCommonRepository> salikCommonRepositoryProvider) {
    return new ViewBalanceViewModel_Factory(rtaDataStoreProvider, salikRepositoryProvider, salikCommonRepositoryProvider);
  }

  /**
   * Being static, this lets callers that already hold all three dependencies build the view model
   * without any providers.
   */
  public static ViewBalanceViewModel newInstance(RtaDataStore rtaDataStore,
      SalikRepository salikRepository, SalikCommonRepository salikCommonRepository) {
    return new ViewBalanceViewModel(rtaDataStore, salikRepository, salikCommonRepository);
  }
}
