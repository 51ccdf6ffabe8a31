/*
 * Builds VehicleLicenseCertificatePaymentResultViewModel instances from four providers that are
 * stored at construction. Each get() call makes a new view model. The Context is resolved right
 * away. The payment repository, common repository and nav route are passed in as Lazy wrappers, so
 * none of them is resolved until the view model first asks for it. create() only calls the
 * constructor, and newInstance() skips the providers and takes ready values.
 */
package com.cysaria.vldl.vehicle_license_certificate.payment.result;

import android.content.Context;

import com.cysaria.common.repository.DriverLicenseCommonRepository;
import com.cysaria.navigation.doc.MyDocsMainScreenNavRoute;
import com.cysaria.vldl.repository.PaymentRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleLicenseCertificatePaymentResultViewModel_Factory implements Factory<VehicleLicenseCertificatePaymentResultViewModel> {
  /**
   * The four providers are kept exactly as given and are only read inside get(); none of them is
   * called at construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<DriverLicenseCommonRepository> commonRepositoryProvider;

  private final Provider<MyDocsMainScreenNavRoute> myDocsMainScreenNavRouteProvider;

  public VehicleLicenseCertificatePaymentResultViewModel_Factory(
      Provider<Context> contextProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<DriverLicenseCommonRepository> commonRepositoryProvider,
      Provider<MyDocsMainScreenNavRoute> myDocsMainScreenNavRouteProvider) {
    this.contextProvider = contextProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.myDocsMainScreenNavRouteProvider = myDocsMainScreenNavRouteProvider;
  }

  @Override
  public VehicleLicenseCertificatePaymentResultViewModel get() {
    // Each DoubleCheck.lazy wrapper calls its provider at most once, on its own first get(), and
    // returns that same object afterwards. New wrappers are made on every call, so two view models
    // never share cached values through this factory.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(paymentRepositoryProvider), DoubleCheck.lazy(commonRepositoryProvider), DoubleCheck.lazy(myDocsMainScreenNavRouteProvider));
  }

  public static VehicleLicenseCertificatePaymentResultViewModel_Factory create(
      Provider<Context> contextProvider, Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<DriverLicenseCommonRepository> commonRepositoryProvider,
      Provider<MyDocsMainScreenNavRoute> myDocsMainScreenNavRouteProvider) {
    return new VehicleLicenseCertificatePaymentResultViewModel_Factory(contextProvider, paymentRepositoryProvider, commonRepositoryProvider, myDocsMainScreenNavRouteProvider);
  }

  public static VehicleLicenseCertificatePaymentResultViewModel newInstance(Context context,
      Lazy<PaymentRepository> paymentRepository,
      Lazy<DriverLicenseCommonRepository> commonRepository,
      Lazy<MyDocsMainScreenNavRoute> myDocsMainScreenNavRoute) {
    return new VehicleLicenseCertificatePaymentResultViewModel(context, paymentRepository, commonRepository, myDocsMainScreenNavRoute);
  }
}
