/*
 * Dagger factory for DrivingLicenseTransactionHistoryViewModel, which receives its repository as a
 * Lazy rather than as a ready instance. Each get() builds a new view model. It wraps the
 * repository provider so that the repository is requested only when the view model first calls get
 * on the Lazy. This defers building the repository chain until the view model actually needs it.
 */
package com.cysaria.transaction_history.otherTabs;

import com.cysaria.transaction_history.repository.TransactionHistoryRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DrivingLicenseTransactionHistoryViewModel_Factory implements Factory<DrivingLicenseTransactionHistoryViewModel> {
  private final Provider<TransactionHistoryRepository> repositoryProvider;

  public DrivingLicenseTransactionHistoryViewModel_Factory(
      Provider<TransactionHistoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DrivingLicenseTransactionHistoryViewModel get() {
    // DoubleCheck.lazy memoizes the first value, so repeated Lazy.get calls inside one view model
    // return the same repository; each new view model gets its own Lazy.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static DrivingLicenseTransactionHistoryViewModel_Factory create(
      javax.inject.Provider<TransactionHistoryRepository> repositoryProvider) {
    // Both create overloads end with a Dagger Provider stored in the field.
    return new DrivingLicenseTransactionHistoryViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static DrivingLicenseTransactionHistoryViewModel_Factory create(
      Provider<TransactionHistoryRepository> repositoryProvider) {
    return new DrivingLicenseTransactionHistoryViewModel_Factory(repositoryProvider);
  }

  public static DrivingLicenseTransactionHistoryViewModel newInstance(
      Lazy<TransactionHistoryRepository> repository) {
    // newInstance is static, so generated components can construct the view model directly with
    // their own Lazy without going through a factory instance.
    return new DrivingLicenseTransactionHistoryViewModel(repository);
  }
}
