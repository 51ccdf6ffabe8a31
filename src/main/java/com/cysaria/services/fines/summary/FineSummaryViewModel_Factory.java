/*
 * Builds FineSummaryViewModel objects for Dagger: the factory keeps one Provider per constructor
 * argument, and each get() call asks both for a value, data store first and repository second,
 * then hands them to the static newInstance, which calls the constructor.
 */
package com.cysaria.services.fines.summary;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.services.repository.SalikRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FineSummaryViewModel_Factory implements Factory<FineSummaryViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<SalikRepository> salikRepositoryProvider;

  public FineSummaryViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<SalikRepository> salikRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.salikRepositoryProvider = salikRepositoryProvider;
  }

  @Override
  public FineSummaryViewModel get() {
    // The providers are asked again on every call, so whether two view models share a data store
    // or repository depends on how those providers are bound.
    return newInstance(rtaDataStoreProvider.get(), salikRepositoryProvider.get());
  }

  public static FineSummaryViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<SalikRepository> salikRepositoryProvider) {
    return new FineSummaryViewModel_Factory(rtaDataStoreProvider, salikRepositoryProvider);
  }

  /**
   * Static, so code that already holds both dependencies can build the view model without a
   * factory.
   */
  public static FineSummaryViewModel newInstance(RtaDataStore rtaDataStore,
      SalikRepository salikRepository) {
    return new FineSummaryViewModel(rtaDataStore, salikRepository);
  }
}
