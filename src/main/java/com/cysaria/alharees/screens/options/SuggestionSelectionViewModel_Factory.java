/*
 * Creates SuggestionSelectionViewModel from a draft repository and a data store. The two providers
 * are stored at construction, resolved in that order on each get(), and passed to newInstance,
 * which calls the view model's constructor.
 */
package com.cysaria.alharees.screens.options;

import com.cysaria.alharees.repository.DraftLocalRepository;
import com.cysaria.common.cache.RtaDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestionSelectionViewModel_Factory implements Factory<SuggestionSelectionViewModel> {
  private final Provider<DraftLocalRepository> draftLocalRepositoryProvider;

  /**
   * Resolved after the draft repository provider in get(), because Java evaluates arguments left
   * to right.
   */
  private final Provider<RtaDataStore> rtaDataStoreProvider2;

  public SuggestionSelectionViewModel_Factory(
      Provider<DraftLocalRepository> draftLocalRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider2) {
    this.draftLocalRepositoryProvider = draftLocalRepositoryProvider;
    this.rtaDataStoreProvider2 = rtaDataStoreProvider2;
  }

  @Override
  public SuggestionSelectionViewModel get() {
    // Each call builds a new view model from freshly queried providers.
    return newInstance(draftLocalRepositoryProvider.get(), rtaDataStoreProvider2.get());
  }

  public static SuggestionSelectionViewModel_Factory create(
      Provider<DraftLocalRepository> draftLocalRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider2) {
    return new SuggestionSelectionViewModel_Factory(draftLocalRepositoryProvider, rtaDataStoreProvider2);
  }

  /**
   * The draft repository comes first here. This reverses the store-first order of the other view
   * model factories, so callers must not assume a common parameter order.
   */
  public static SuggestionSelectionViewModel newInstance(
      DraftLocalRepository draftLocalRepository, RtaDataStore rtaDataStore) {
    return new SuggestionSelectionViewModel(draftLocalRepository, rtaDataStore);
  }
}
