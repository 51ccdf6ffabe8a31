/*
 * Builds SearchScreenViewModel instances from three providers: the search repository is passed as
 * a Lazy and resolved only on first use, while the data store and build configuration are fetched
 * from their providers during each get(). The two create overloads differ only in provider type,
 * and the javax one is adapted first.
 */
package com.cysaria.dashboard.search;

import com.cysaria.common.buildconfig.ModulesBuildConfig;
import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.dashboard.repository.SearchServiceRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SearchScreenViewModel_Factory implements Factory<SearchScreenViewModel> {
  /**
   * Wrapped in a new Lazy on each get(), so one view model resolves it at most once.
   */
  private final Provider<SearchServiceRepository> searchRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<ModulesBuildConfig> buildConfigProvider;

  public SearchScreenViewModel_Factory(
      Provider<SearchServiceRepository> searchRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ModulesBuildConfig> buildConfigProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public SearchScreenViewModel get() {
    // Arguments are evaluated left to right, so the Lazy is made before the other two providers
    // are called, and a failure in either of those stops construction.
    return newInstance(DoubleCheck.lazy(searchRepositoryProvider), rtaDataStoreProvider.get(), buildConfigProvider.get());
  }

  /**
   * Converts each javax.inject provider with Providers.asDaggerProvider before building the
   * factory.
   */
  public static SearchScreenViewModel_Factory create(
      javax.inject.Provider<SearchServiceRepository> searchRepositoryProvider,
      javax.inject.Provider<RtaDataStore> rtaDataStoreProvider,
      javax.inject.Provider<ModulesBuildConfig> buildConfigProvider) {
    return new SearchScreenViewModel_Factory(Providers.asDaggerProvider(searchRepositoryProvider), Providers.asDaggerProvider(rtaDataStoreProvider), Providers.asDaggerProvider(buildConfigProvider));
  }

  public static SearchScreenViewModel_Factory create(
      Provider<SearchServiceRepository> searchRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ModulesBuildConfig> buildConfigProvider) {
    return new SearchScreenViewModel_Factory(searchRepositoryProvider, rtaDataStoreProvider, buildConfigProvider);
  }

  public static SearchScreenViewModel newInstance(Lazy<SearchServiceRepository> searchRepository,
      RtaDataStore rtaDataStore, ModulesBuildConfig buildConfig) {
    return new SearchScreenViewModel(searchRepository, rtaDataStore, buildConfig);
  }
}
