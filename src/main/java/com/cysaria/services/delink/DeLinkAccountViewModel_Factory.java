/*
 * Creates DeLinkAccountViewModel instances for Dagger from three dependencies: an RtaDataStore, a
 * SalikRepository and a SalikCommonRepository. The factory keeps one provider for each, and on
 * every get it pulls a value from all three in constructor order and hands them to newInstance.
 */
package com.cysaria.services.delink;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.SalikCommonRepository;
import com.cysaria.services.repository.SalikRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeLinkAccountViewModel_Factory implements Factory<DeLinkAccountViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<SalikRepository> salikRepositoryProvider;

  private final Provider<SalikCommonRepository> salikCommonRepositoryProvider;

  public DeLinkAccountViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<SalikRepository> salikRepositoryProvider,
      Provider<SalikCommonRepository> salikCommonRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.salikRepositoryProvider = salikRepositoryProvider;
    this.salikCommonRepositoryProvider = salikCommonRepositoryProvider;
  }

  @Override
  public DeLinkAccountViewModel get() {
    // Unlike the Lazy repository passed to the fines view models, all three dependencies are
    // resolved eagerly here, so a failure while building any of them surfaces as soon as the view
    // model is created.
    return newInstance(rtaDataStoreProvider.get(), salikRepositoryProvider.get(), salikCommonRepositoryProvider.get());
  }

  public static DeLinkAccountViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<SalikRepository> salikRepositoryProvider,
      Provider<SalikCommonRepository> salikCommonRepositoryProvider) {
    return new DeLinkAccountViewModel_Factory(rtaDataStoreProvider, salikRepositoryProvider, salikCommonRepositoryProvider);
  }

  /**
   * Being static, this lets callers that already hold the three dependencies build the view model
   * without a provider-backed factory.
   */
  public static DeLinkAccountViewModel newInstance(RtaDataStore rtaDataStore,
      SalikRepository salikRepository, SalikCommonRepository salikCommonRepository) {
    return new DeLinkAccountViewModel(rtaDataStore, salikRepository, salikCommonRepository);
  }
}
