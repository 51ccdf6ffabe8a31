/*
 * Builds PaymentOptionRenewReserveViewModel instances for Dagger. get() takes a PlatesRepository
 * from the stored provider and hands it to newInstance, which calls the view model constructor
 * directly.
 */
package com.cysaria.vldl.plates.managePlate.payment.options;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentOptionRenewReserveViewModel_Factory implements Factory<PaymentOptionRenewReserveViewModel> {
  private final Provider<PlatesRepository> plateRepositoryProvider;

  public PaymentOptionRenewReserveViewModel_Factory(
      Provider<PlatesRepository> plateRepositoryProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
  }

  @Override
  public PaymentOptionRenewReserveViewModel get() {
    // The provider is asked again on every call, so whether view models share one repository
    // depends on how that provider is scoped.
    return newInstance(plateRepositoryProvider.get());
  }

  public static PaymentOptionRenewReserveViewModel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider) {
    return new PaymentOptionRenewReserveViewModel_Factory(plateRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the view model without going through a
   * provider.
   */
  public static PaymentOptionRenewReserveViewModel newInstance(PlatesRepository plateRepository) {
    return new PaymentOptionRenewReserveViewModel(plateRepository);
  }
}
