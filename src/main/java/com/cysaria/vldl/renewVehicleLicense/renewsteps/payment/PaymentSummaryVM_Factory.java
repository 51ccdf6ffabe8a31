/*
 * Builds PaymentSummaryVM instances for the Dagger graph. The payment and courier repository
 * providers are held from construction, and each get call draws one value from each and hands both
 * to newInstance, which calls the view model constructor. create and the public constructor build
 * the factory the same way.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.payment;

import com.cysaria.common.repository.CourierRepository;
import com.cysaria.vldl.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentSummaryVM_Factory implements Factory<PaymentSummaryVM> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<CourierRepository> courierRepositoryProvider;

  public PaymentSummaryVM_Factory(Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<CourierRepository> courierRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.courierRepositoryProvider = courierRepositoryProvider;
  }

  @Override
  public PaymentSummaryVM get() {
    // Providers are read in argument order, payment first and then courier, and a new view model
    // results on every call because nothing is cached here.
    return newInstance(paymentRepositoryProvider.get(), courierRepositoryProvider.get());
  }

  public static PaymentSummaryVM_Factory create(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<CourierRepository> courierRepositoryProvider) {
    return new PaymentSummaryVM_Factory(paymentRepositoryProvider, courierRepositoryProvider);
  }

  /**
   * Static, so a caller already holding both repositories can build the view model without any
   * providers.
   */
  public static PaymentSummaryVM newInstance(PaymentRepository paymentRepository,
      CourierRepository courierRepository) {
    return new PaymentSummaryVM(paymentRepository, courierRepository);
  }
}
