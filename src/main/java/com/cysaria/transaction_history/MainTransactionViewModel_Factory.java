/*
 * Creates MainTransactionViewModel objects from a data store provider and a transaction history
 * repository provider. Each get call asks both providers for a value, data store first, and passes
 * them to newInstance, which calls the constructor.
 */
package com.cysaria.transaction_history;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.transaction_history.repository.TransactionHistoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainTransactionViewModel_Factory implements Factory<MainTransactionViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<TransactionHistoryRepository> repositoryProvider;

  public MainTransactionViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<TransactionHistoryRepository> repositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainTransactionViewModel get() {
    // This factory caches nothing, so each get call builds a new view model. Whether the
    // dependencies are shared depends on how their providers are scoped.
    return newInstance(rtaDataStoreProvider.get(), repositoryProvider.get());
  }

  public static MainTransactionViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<TransactionHistoryRepository> repositoryProvider) {
    return new MainTransactionViewModel_Factory(rtaDataStoreProvider, repositoryProvider);
  }

  public static MainTransactionViewModel newInstance(RtaDataStore rtaDataStore,
      TransactionHistoryRepository repository) {
    return new MainTransactionViewModel(rtaDataStore, repository);
  }
}
