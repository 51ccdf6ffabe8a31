/*
 * Builds PaymentMethodViewModel instances for Dagger. The factory holds one provider of
 * PaymentRepository, and each get() call takes a repository from it and passes it to newInstance,
 * which calls the constructor. The two create overloads differ only in the provider type they
 * accept, and the javax.inject one is adapted first.
 */
package com.cysaria.vldl.replaceVehicleLicense.payment.method;

import com.cysaria.vldl.repository.PaymentRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PaymentMethodViewModel_Factory implements Factory<PaymentMethodViewModel> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public PaymentMethodViewModel_Factory(Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public PaymentMethodViewModel get() {
    // Every call constructs a new view model; whether the repository is shared between them
    // depends on how its provider is scoped.
    return newInstance(paymentRepositoryProvider.get());
  }

  public static PaymentMethodViewModel_Factory create(
      javax.inject.Provider<PaymentRepository> paymentRepositoryProvider) {
    return new PaymentMethodViewModel_Factory(Providers.asDaggerProvider(paymentRepositoryProvider));
  }

  public static PaymentMethodViewModel_Factory create(
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new PaymentMethodViewModel_Factory(paymentRepositoryProvider);
  }

  public static PaymentMethodViewModel newInstance(PaymentRepository paymentRepository) {
    return new PaymentMethodViewModel(paymentRepository);
  }
}
