/*
 * Builds PaymentTransferViewModel instances for Dagger from a single PlatesRepository provider.
 * Each get() reads that provider and hands the repository to the static newInstance, which calls
 * the constructor. create only stores the provider, so the repository is not resolved until get()
 * runs.
 */
package com.cysaria.vldl.plates.transferPlateNumber.payment.options;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentTransferViewModel_Factory implements Factory<PaymentTransferViewModel> {
  private final Provider<PlatesRepository> plateRepositoryProvider;

  public PaymentTransferViewModel_Factory(Provider<PlatesRepository> plateRepositoryProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
  }

  @Override
  public PaymentTransferViewModel get() {
    // A new view model comes back on every call, holding whatever repository the provider returns
    // at that moment.
    return newInstance(plateRepositoryProvider.get());
  }

  public static PaymentTransferViewModel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider) {
    return new PaymentTransferViewModel_Factory(plateRepositoryProvider);
  }

  public static PaymentTransferViewModel newInstance(PlatesRepository plateRepository) {
    return new PaymentTransferViewModel(plateRepository);
  }
}
