/*
 * Dagger factory that builds a TransactionHistoryRepository from a TransactionHistoryService. It
 * does so by delegating to the companion provider method of TransactionsHistoryDiModule. Each
 * get() call first asks the injected provider for a service. It then passes that service through
 * the static provide method, which rejects a null result. The factory keeps no cached repository
 * of its own.
 */
package com.cysaria.transaction_history.di;

import com.cysaria.transaction_history.network.TransactionHistoryService;
import com.cysaria.transaction_history.repository.TransactionHistoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TransactionsHistoryDiModule_Companion_ProvideTransactionHistoryRepositoryFactory implements Factory<TransactionHistoryRepository> {
  private final Provider<TransactionHistoryService> apiServiceProvider;

  public TransactionsHistoryDiModule_Companion_ProvideTransactionHistoryRepositoryFactory(
      Provider<TransactionHistoryService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TransactionHistoryRepository get() {
    return provideTransactionHistoryRepository(apiServiceProvider.get());
  }

  public static TransactionsHistoryDiModule_Companion_ProvideTransactionHistoryRepositoryFactory create(
      javax.inject.Provider<TransactionHistoryService> apiServiceProvider) {
    // The javax overload wraps the standard provider, so both create paths store the same Dagger
    // Provider type in the field.
    return new TransactionsHistoryDiModule_Companion_ProvideTransactionHistoryRepositoryFactory(Providers.asDaggerProvider(apiServiceProvider));
  }

  public static TransactionsHistoryDiModule_Companion_ProvideTransactionHistoryRepositoryFactory create(
      Provider<TransactionHistoryService> apiServiceProvider) {
    return new TransactionsHistoryDiModule_Companion_ProvideTransactionHistoryRepositoryFactory(apiServiceProvider);
  }

  public static TransactionHistoryRepository provideTransactionHistoryRepository(
      TransactionHistoryService apiService) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null repository from this factory.
    return Preconditions.checkNotNullFromProvides(TransactionsHistoryDiModule.Companion.provideTransactionHistoryRepository(apiService));
  }
}
