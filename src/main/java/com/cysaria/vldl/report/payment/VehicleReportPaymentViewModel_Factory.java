/*
 * Builds VehicleReportPaymentViewModel for Dagger from a stored PaymentRepository provider. The
 * get method wraps that provider in a Lazy and hands it to newInstance, so the repository is not
 * fetched when the view model is created.
 */
package com.cysaria.vldl.report.payment;

import com.cysaria.vldl.repository.PaymentRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VehicleReportPaymentViewModel_Factory implements Factory<VehicleReportPaymentViewModel> {
  private final Provider<PaymentRepository> repositoryProvider;

  public VehicleReportPaymentViewModel_Factory(Provider<PaymentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VehicleReportPaymentViewModel get() {
    // DoubleCheck.lazy makes a new Lazy on each get call. That Lazy calls the provider at most
    // once and then returns the cached repository.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static VehicleReportPaymentViewModel_Factory create(
      Provider<PaymentRepository> repositoryProvider) {
    return new VehicleReportPaymentViewModel_Factory(repositoryProvider);
  }

  public static VehicleReportPaymentViewModel newInstance(Lazy<PaymentRepository> repository) {
    return new VehicleReportPaymentViewModel(repository);
  }
}
