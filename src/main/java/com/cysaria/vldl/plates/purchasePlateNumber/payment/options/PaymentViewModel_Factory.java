/*
 * Produces PaymentViewModel objects for Dagger. get() obtains a PlatesRepository from the held
 * Provider on each call and passes it to newInstance, which calls the constructor. create() only
 * stores the provider in a new factory.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.payment.options;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  private final Provider<PlatesRepository> plateRepositoryProvider;

  public PaymentViewModel_Factory(Provider<PlatesRepository> plateRepositoryProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
  }

  @Override
  public PaymentViewModel get() {
    // Each call queries the provider, so repository sharing follows that binding's scope.
    return newInstance(plateRepositoryProvider.get());
  }

  public static PaymentViewModel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider) {
    return new PaymentViewModel_Factory(plateRepositoryProvider);
  }

  public static PaymentViewModel newInstance(PlatesRepository plateRepository) {
    return new PaymentViewModel(plateRepository);
  }
}
