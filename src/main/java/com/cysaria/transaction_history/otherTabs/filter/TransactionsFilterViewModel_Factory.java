/*
 * Builds a TransactionsFilterViewModel for Dagger. The repository provider given at creation is
 * stored, and each get() call wraps it lazily and passes it to the constructor.
 */
package com.cysaria.transaction_history.otherTabs.filter;

import com.cysaria.transaction_history.repository.TransactionHistoryRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TransactionsFilterViewModel_Factory implements Factory<TransactionsFilterViewModel> {
  private final Provider<TransactionHistoryRepository> repositoryProvider;

  public TransactionsFilterViewModel_Factory(
      Provider<TransactionHistoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TransactionsFilterViewModel get() {
    // DoubleCheck.lazy waits to query the provider until the view model first reads the
    // repository. After that it reuses that one instance for this view model.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static TransactionsFilterViewModel_Factory create(
      javax.inject.Provider<TransactionHistoryRepository> repositoryProvider) {
    // Converts a javax.inject provider into Dagger's own Provider type, so both create overloads
    // reach the same constructor.
    return new TransactionsFilterViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static TransactionsFilterViewModel_Factory create(
      Provider<TransactionHistoryRepository> repositoryProvider) {
    return new TransactionsFilterViewModel_Factory(repositoryProvider);
  }

  public static TransactionsFilterViewModel newInstance(
      Lazy<TransactionHistoryRepository> repository) {
    return new TransactionsFilterViewModel(repository);
  }
}
