/*
 * Builds VehicleReportPaymentResultViewModel for Dagger from three providers that the constructor
 * or create stores. The get method takes a Context immediately. It wraps the payment and vehicle
 * inspection repository providers in Lazy handles, so the view model obtains those repositories
 * only when it first asks for them. newInstance is the only method here that calls the view model
 * constructor, and it is public so callers can pass their own Context and Lazy values.
 */
package com.cysaria.vldl.report.payment.resultStatus;

import android.content.Context;

import com.cysaria.vldl.repository.PaymentRepository;
import com.cysaria.vldl.repository.VehicleInspectionRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VehicleReportPaymentResultViewModel_Factory implements Factory<VehicleReportPaymentResultViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider;

  public VehicleReportPaymentResultViewModel_Factory(Provider<Context> contextProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.vehicleInspectionRepositoryProvider = vehicleInspectionRepositoryProvider;
  }

  @Override
  public VehicleReportPaymentResultViewModel get() {
    // Arguments go in the order context, payment repository, inspection repository. Each get call
    // builds fresh Lazy wrappers, so caching is per view model and is not shared between
    // instances.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(paymentRepositoryProvider), DoubleCheck.lazy(vehicleInspectionRepositoryProvider));
  }

  public static VehicleReportPaymentResultViewModel_Factory create(
      Provider<Context> contextProvider, Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    return new VehicleReportPaymentResultViewModel_Factory(contextProvider, paymentRepositoryProvider, vehicleInspectionRepositoryProvider);
  }

  // The Lazy parameters let callers defer repository creation. A test can pass Lazy values that
  // return stubs.
  public static VehicleReportPaymentResultViewModel newInstance(Context context,
      Lazy<PaymentRepository> paymentRepository,
      Lazy<VehicleInspectionRepository> vehicleInspectionRepository) {
    return new VehicleReportPaymentResultViewModel(context, paymentRepository, vehicleInspectionRepository);
  }
}
