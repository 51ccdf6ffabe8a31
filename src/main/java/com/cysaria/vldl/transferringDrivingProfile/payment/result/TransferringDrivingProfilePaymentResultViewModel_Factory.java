/*
 * Builds TransferringDrivingProfilePaymentResultViewModel instances for Dagger from five
 * providers: a Context, the payment, common driver-license and transferring-profile repositories,
 * and the route to the my-docs main screen. The constructor and create only store the providers.
 * get resolves the Context at once and wraps each of the other four in DoubleCheck.lazy before
 * passing all five to newInstance. newInstance is the only caller of the view model constructor.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.result;

import android.content.Context;

import com.cysaria.common.repository.DriverLicenseCommonRepository;
import com.cysaria.navigation.doc.MyDocsMainScreenNavRoute;
import com.cysaria.vldl.repository.PaymentRepository;
import com.cysaria.vldl.repository.TransferringDrivingProfileRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferringDrivingProfilePaymentResultViewModel_Factory implements Factory<TransferringDrivingProfilePaymentResultViewModel> {
  /**
   * The only provider resolved eagerly on each get.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<DriverLicenseCommonRepository> commonRepositoryProvider;

  private final Provider<TransferringDrivingProfileRepository> repositoryProvider;

  private final Provider<MyDocsMainScreenNavRoute> myDocsMainScreenNavRouteProvider;

  public TransferringDrivingProfilePaymentResultViewModel_Factory(Provider<Context> contextProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<DriverLicenseCommonRepository> commonRepositoryProvider,
      Provider<TransferringDrivingProfileRepository> repositoryProvider,
      Provider<MyDocsMainScreenNavRoute> myDocsMainScreenNavRouteProvider) {
    this.contextProvider = contextProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.myDocsMainScreenNavRouteProvider = myDocsMainScreenNavRouteProvider;
  }

  @Override
  public TransferringDrivingProfilePaymentResultViewModel get() {
    // None of the four wrapped dependencies is fetched while the view model is built. Each is
    // fetched on its first Lazy.get and then cached for that view model. The arguments follow the
    // constructor's parameter order.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(paymentRepositoryProvider), DoubleCheck.lazy(commonRepositoryProvider), DoubleCheck.lazy(repositoryProvider), DoubleCheck.lazy(myDocsMainScreenNavRouteProvider));
  }

  public static TransferringDrivingProfilePaymentResultViewModel_Factory create(
      Provider<Context> contextProvider, Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<DriverLicenseCommonRepository> commonRepositoryProvider,
      Provider<TransferringDrivingProfileRepository> repositoryProvider,
      Provider<MyDocsMainScreenNavRoute> myDocsMainScreenNavRouteProvider) {
    return new TransferringDrivingProfilePaymentResultViewModel_Factory(contextProvider, paymentRepositoryProvider, commonRepositoryProvider, repositoryProvider, myDocsMainScreenNavRouteProvider);
  }

  /**
   * Static, so code that already holds the values can build the view model without a factory
   * instance. get depends on this parameter order.
   */
  public static TransferringDrivingProfilePaymentResultViewModel newInstance(Context context,
      Lazy<PaymentRepository> paymentRepository, Lazy<DriverLicenseCommonRepository> commonRepository,
      Lazy<TransferringDrivingProfileRepository> repository,
      Lazy<MyDocsMainScreenNavRoute> myDocsMainScreenNavRoute) {
    return new TransferringDrivingProfilePaymentResultViewModel(context, paymentRepository, commonRepository, repository, myDocsMainScreenNavRoute);
  }
}
