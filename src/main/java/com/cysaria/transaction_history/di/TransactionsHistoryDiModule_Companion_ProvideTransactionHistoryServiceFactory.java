/*
 * Dagger factory that turns a Retrofit instance into a TransactionHistoryService through the
 * companion provider method of TransactionsHistoryDiModule. get() asks the Retrofit provider for
 * an instance, and the static provide method then builds the service and fails fast on null. The
 * repository factory in this package takes a provider of this same service type.
 */
package com.cysaria.transaction_history.di;

import com.cysaria.transaction_history.network.TransactionHistoryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

public final class TransactionsHistoryDiModule_Companion_ProvideTransactionHistoryServiceFactory implements Factory<TransactionHistoryService> {
  private final Provider<Retrofit> retrofitProvider;

  public TransactionsHistoryDiModule_Companion_ProvideTransactionHistoryServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TransactionHistoryService get() {
    return provideTransactionHistoryService(retrofitProvider.get());
  }

  public static TransactionsHistoryDiModule_Companion_ProvideTransactionHistoryServiceFactory create(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    // Adapts a javax.inject.Provider into Dagger's Provider, so the constructor only handles one
    // provider type.
    return new TransactionsHistoryDiModule_Companion_ProvideTransactionHistoryServiceFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static TransactionsHistoryDiModule_Companion_ProvideTransactionHistoryServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TransactionsHistoryDiModule_Companion_ProvideTransactionHistoryServiceFactory(retrofitProvider);
  }

  public static TransactionHistoryService provideTransactionHistoryService(Retrofit retrofit) {
    // A null from the module method raises an exception here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(TransactionsHistoryDiModule.Companion.provideTransactionHistoryService(retrofit));
  }
}
