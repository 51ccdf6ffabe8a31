/*
 * Builds WalletDocViewModel instances for Dagger from an RtaDataStore and a MyDocsRepository. The
 * two providers are stored by the constructor and read only inside get, which asks each one on
 * every call and hands the results to newInstance. create resolves nothing, so dependencies are
 * fetched when a view model is requested, not when the factory is made.
 */
package com.cysaria.docs.ui_new.vehicle.wallet;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.docs.repository.MyDocsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletDocViewModel_Factory implements Factory<WalletDocViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<MyDocsRepository> repositoryProvider;

  public WalletDocViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<MyDocsRepository> repositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WalletDocViewModel get() {
    // Argument order must match the constructor: data store first, then repository.
    return newInstance(rtaDataStoreProvider.get(), repositoryProvider.get());
  }

  public static WalletDocViewModel_Factory create(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<MyDocsRepository> repositoryProvider) {
    return new WalletDocViewModel_Factory(rtaDataStoreProvider, repositoryProvider);
  }

  /**
   * Static path to the constructor, usable without a factory instance or providers.
   */
  public static WalletDocViewModel newInstance(RtaDataStore rtaDataStore,
      MyDocsRepository repository) {
    return new WalletDocViewModel(rtaDataStore, repository);
  }
}
