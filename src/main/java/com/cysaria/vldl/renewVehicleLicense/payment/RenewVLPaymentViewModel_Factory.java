/*
 * Creates RenewVLPaymentViewModel for Dagger. Each get call fetches a PaymentRepository from the
 * held Provider and passes it to newInstance, which runs the constructor. create builds a factory
 * around a Provider, and newInstance lets a caller supply a repository directly.
 */
package com.cysaria.vldl.renewVehicleLicense.payment;

import com.cysaria.vldl.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RenewVLPaymentViewModel_Factory implements Factory<RenewVLPaymentViewModel> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public RenewVLPaymentViewModel_Factory(
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public RenewVLPaymentViewModel get() {
    // A fresh Provider lookup happens on every call.
    return newInstance(paymentRepositoryProvider.get());
  }

  public static RenewVLPaymentViewModel_Factory create(
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new RenewVLPaymentViewModel_Factory(paymentRepositoryProvider);
  }

  public static RenewVLPaymentViewModel newInstance(PaymentRepository paymentRepository) {
    return new RenewVLPaymentViewModel(paymentRepository);
  }
}
