/*
 * Builds DrivingLearningPermitsPaymentResultViewModel instances from three stored providers. get()
 * resolves the Context immediately and wraps the payment and common repository providers in lazy
 * handles. It then passes all three to newInstance, which calls the view model constructor. create
 * builds a new factory from the same providers.
 */
package com.cysaria.vldl.learningPermits.payment.result;

import android.content.Context;

import com.cysaria.common.repository.DriverLicenseCommonRepository;
import com.cysaria.vldl.repository.PaymentRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrivingLearningPermitsPaymentResultViewModel_Factory implements Factory<DrivingLearningPermitsPaymentResultViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<DriverLicenseCommonRepository> commonRepositoryProvider;

  public DrivingLearningPermitsPaymentResultViewModel_Factory(Provider<Context> contextProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<DriverLicenseCommonRepository> commonRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public DrivingLearningPermitsPaymentResultViewModel get() {
    // DoubleCheck.lazy holds off calling each repository provider until the view model first calls
    // get() on that Lazy, and returns that same value on later calls. Each factory get() makes a
    // new view model with a new pair of wrappers, so nothing is shared between view models through
    // them.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(paymentRepositoryProvider), DoubleCheck.lazy(commonRepositoryProvider));
  }

  public static DrivingLearningPermitsPaymentResultViewModel_Factory create(
      Provider<Context> contextProvider, Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<DriverLicenseCommonRepository> commonRepositoryProvider) {
    return new DrivingLearningPermitsPaymentResultViewModel_Factory(contextProvider, paymentRepositoryProvider, commonRepositoryProvider);
  }

  /**
   * Takes a resolved Context and two Lazy handles, so callers can build the view model without the
   * factory's providers.
   */
  public static DrivingLearningPermitsPaymentResultViewModel newInstance(Context context,
      Lazy<PaymentRepository> paymentRepository,
      Lazy<DriverLicenseCommonRepository> commonRepository) {
    return new DrivingLearningPermitsPaymentResultViewModel(context, paymentRepository, commonRepository);
  }
}
