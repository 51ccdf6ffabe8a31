/*
 * Creates UpdateVehicleInfoPaymentViewModel objects for Dagger, taking a PaymentRepository from a
 * stored provider each time get runs. The two create overloads only build the factory around a
 * provider, while newInstance is the plain constructor call that get delegates to.
 */
package com.cysaria.vldl.updateVehicleInformation.payment;

import com.cysaria.vldl.repository.PaymentRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UpdateVehicleInfoPaymentViewModel_Factory implements Factory<UpdateVehicleInfoPaymentViewModel> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public UpdateVehicleInfoPaymentViewModel_Factory(
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public UpdateVehicleInfoPaymentViewModel get() {
    // Calls the provider afresh on every get, so each new view model receives whatever repository
    // the provider returns at that moment.
    return newInstance(paymentRepositoryProvider.get());
  }

  public static UpdateVehicleInfoPaymentViewModel_Factory create(
      javax.inject.Provider<PaymentRepository> paymentRepositoryProvider) {
    // Wraps the javax.inject provider as a Dagger provider before storing it, so both overloads
    // end with the same field type.
    return new UpdateVehicleInfoPaymentViewModel_Factory(Providers.asDaggerProvider(paymentRepositoryProvider));
  }

  public static UpdateVehicleInfoPaymentViewModel_Factory create(
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new UpdateVehicleInfoPaymentViewModel_Factory(paymentRepositoryProvider);
  }

  /**
   * Lets callers build the view model directly from a repository without going through a provider.
   */
  public static UpdateVehicleInfoPaymentViewModel newInstance(PaymentRepository paymentRepository) {
    return new UpdateVehicleInfoPaymentViewModel(paymentRepository);
  }
}
