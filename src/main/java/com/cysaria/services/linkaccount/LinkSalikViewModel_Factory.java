/*
 * Builds LinkSalikViewModel instances for dependency injection by holding one Provider per
 * constructor dependency and resolving them only when a view model is requested. get asks each
 * Provider for a value in constructor order (data store, profile repository, Salik repository,
 * common Salik repository) and passes them to newInstance, which calls the constructor directly.
 */
package com.cysaria.services.linkaccount;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.ProfileCommonRepository;
import com.cysaria.common.repository.SalikCommonRepository;
import com.cysaria.services.repository.SalikRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkSalikViewModel_Factory implements Factory<LinkSalikViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<ProfileCommonRepository> profileRepositoryProvider;

  private final Provider<SalikRepository> salikRepositoryProvider;

  private final Provider<SalikCommonRepository> salikCommonRepositoryProvider;

  public LinkSalikViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ProfileCommonRepository> profileRepositoryProvider,
      Provider<SalikRepository> salikRepositoryProvider,
      Provider<SalikCommonRepository> salikCommonRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.salikRepositoryProvider = salikRepositoryProvider;
    this.salikCommonRepositoryProvider = salikCommonRepositoryProvider;
  }

  @Override
  public LinkSalikViewModel get() {
    // Every call resolves all four Providers again and builds a new view model, so whether two
    // view models share a repository depends only on how each Provider is scoped, not on this
    // factory.
    return newInstance(rtaDataStoreProvider.get(), profileRepositoryProvider.get(), salikRepositoryProvider.get(), salikCommonRepositoryProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor: it stores the Providers without calling
   * them, so no dependency is resolved until get runs.
   */
  public static LinkSalikViewModel_Factory create(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ProfileCommonRepository> profileRepositoryProvider,
      Provider<SalikRepository> salikRepositoryProvider,
      Provider<SalikCommonRepository> salikCommonRepositoryProvider) {
    return new LinkSalikViewModel_Factory(rtaDataStoreProvider, profileRepositoryProvider, salikRepositoryProvider, salikCommonRepositoryProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the view model without wrapping
   * them in Providers; argument order must match the constructor.
   */
  public static LinkSalikViewModel newInstance(RtaDataStore rtaDataStore,
      ProfileCommonRepository profileRepository, SalikRepository salikRepository,
      SalikCommonRepository salikCommonRepository) {
    return new LinkSalikViewModel(rtaDataStore, profileRepository, salikRepository, salikCommonRepository);
  }
}
