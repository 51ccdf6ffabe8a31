/*
 * Builds ParkingHistoryFilterViewModel for Dagger from a single TransactionHistoryRepository
 * provider. create wraps the provider, get resolves it on each call, and newInstance passes the
 * result to the ViewModel constructor.
 */
package com.cysaria.transaction_history.parking.filter;

import com.cysaria.transaction_history.repository.TransactionHistoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParkingHistoryFilterViewModel_Factory implements Factory<ParkingHistoryFilterViewModel> {
  private final Provider<TransactionHistoryRepository> repositoryProvider;

  public ParkingHistoryFilterViewModel_Factory(
      Provider<TransactionHistoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ParkingHistoryFilterViewModel get() {
    // The repository is fetched per call, so each new ViewModel receives whatever instance the
    // provider's scope yields.
    return newInstance(repositoryProvider.get());
  }

  public static ParkingHistoryFilterViewModel_Factory create(
      Provider<TransactionHistoryRepository> repositoryProvider) {
    return new ParkingHistoryFilterViewModel_Factory(repositoryProvider);
  }

  public static ParkingHistoryFilterViewModel newInstance(
      TransactionHistoryRepository repository) {
    return new ParkingHistoryFilterViewModel(repository);
  }
}
