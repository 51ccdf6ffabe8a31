/*
 * Builds SearchGrievanceFineViewModel instances for Dagger. Each get() call reads the three stored
 * providers and passes their values, in order, to newInstance, which calls the view model's
 * constructor. The two create overloads differ only in the provider type they accept. No instance
 * is kept between calls, so every get() returns a new view model.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.search;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.services.repository.FinesRepository;
import com.cysaria.services.repository.SalikRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchGrievanceFineViewModel_Factory implements Factory<SearchGrievanceFineViewModel> {
  private final Provider<SalikRepository> tollRepositoryProvider;

  private final Provider<FinesRepository> fineRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public SearchGrievanceFineViewModel_Factory(Provider<SalikRepository> tollRepositoryProvider,
      Provider<FinesRepository> fineRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.tollRepositoryProvider = tollRepositoryProvider;
    this.fineRepositoryProvider = fineRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public SearchGrievanceFineViewModel get() {
    // Each provider is asked once per call; whether the repositories and the data store are shared
    // across view models depends on how those providers are scoped.
    return newInstance(tollRepositoryProvider.get(), fineRepositoryProvider.get(), rtaDataStoreProvider.get());
  }

  // Takes javax.inject providers and wraps each one with Providers.asDaggerProvider, because the
  // constructor stores only dagger.internal.Provider.
  public static SearchGrievanceFineViewModel_Factory create(
      javax.inject.Provider<SalikRepository> tollRepositoryProvider,
      javax.inject.Provider<FinesRepository> fineRepositoryProvider,
      javax.inject.Provider<RtaDataStore> rtaDataStoreProvider) {
    return new SearchGrievanceFineViewModel_Factory(Providers.asDaggerProvider(tollRepositoryProvider), Providers.asDaggerProvider(fineRepositoryProvider), Providers.asDaggerProvider(rtaDataStoreProvider));
  }

  public static SearchGrievanceFineViewModel_Factory create(
      Provider<SalikRepository> tollRepositoryProvider,
      Provider<FinesRepository> fineRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new SearchGrievanceFineViewModel_Factory(tollRepositoryProvider, fineRepositoryProvider, rtaDataStoreProvider);
  }

  // Callers that already hold the three dependencies can build the view model here without going
  // through any provider.
  public static SearchGrievanceFineViewModel newInstance(SalikRepository tollRepository,
      FinesRepository fineRepository, RtaDataStore rtaDataStore) {
    return new SearchGrievanceFineViewModel(tollRepository, fineRepository, rtaDataStore);
  }
}
