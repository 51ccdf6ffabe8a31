/*
 * Supplies CancelRegistrationSuccessVM to Dagger from a single PaymentRepository provider. get
 * resolves the provider on every call and passes the result to newInstance, which runs the
 * constructor. create is the static entry point for building the factory.
 */
package com.cysaria.vldl.cancel_vehicle_registration.sucessScreen;

import com.cysaria.vldl.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelRegistrationSuccessVM_Factory implements Factory<CancelRegistrationSuccessVM> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public CancelRegistrationSuccessVM_Factory(
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public CancelRegistrationSuccessVM get() {
    // The provider is consulted on each call, so whether the repository is shared depends on how
    // PaymentRepository is bound.
    return newInstance(paymentRepositoryProvider.get());
  }

  public static CancelRegistrationSuccessVM_Factory create(
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new CancelRegistrationSuccessVM_Factory(paymentRepositoryProvider);
  }

  public static CancelRegistrationSuccessVM newInstance(PaymentRepository paymentRepository) {
    return new CancelRegistrationSuccessVM(paymentRepository);
  }
}
