/*
 * Creates ReplacementPaymentSummaryViewModel objects for Dagger from a PlatesRepository provider.
 * create() builds a factory around the provider, get() asks the provider for a repository, and
 * newInstance() constructs the view model with it; newInstance() also accepts a repository
 * supplied directly.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.paymentSummary;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReplacementPaymentSummaryViewModel_Factory implements Factory<ReplacementPaymentSummaryViewModel> {
  private final Provider<PlatesRepository> platesRepositoryProvider;

  public ReplacementPaymentSummaryViewModel_Factory(
      Provider<PlatesRepository> platesRepositoryProvider) {
    this.platesRepositoryProvider = platesRepositoryProvider;
  }

  @Override
  public ReplacementPaymentSummaryViewModel get() {
    // The provider is queried on every call, so repository reuse across view models is decided by
    // that provider's scope.
    return newInstance(platesRepositoryProvider.get());
  }

  public static ReplacementPaymentSummaryViewModel_Factory create(
      Provider<PlatesRepository> platesRepositoryProvider) {
    return new ReplacementPaymentSummaryViewModel_Factory(platesRepositoryProvider);
  }

  public static ReplacementPaymentSummaryViewModel newInstance(PlatesRepository platesRepository) {
    return new ReplacementPaymentSummaryViewModel(platesRepository);
  }
}
