/*
 * Constructs DriverExperiencePaymentResultViewModel from a Context and two repositories. The
 * Context is resolved eagerly on each get(). The payment and common repositories are passed as
 * Lazy wrappers, so they are only obtained from their providers when the view model first asks for
 * them.
 */
package com.cysaria.vldl.driverExperience.payment.result;

import android.content.Context;

import com.cysaria.common.repository.DriverLicenseCommonRepository;
import com.cysaria.vldl.repository.PaymentRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverExperiencePaymentResultViewModel_Factory implements Factory<DriverExperiencePaymentResultViewModel> {
  /**
   * These fields hold providers rather than instances, so nothing is resolved when the factory is
   * built; resolution happens inside get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<DriverLicenseCommonRepository> commonRepositoryProvider;

  public DriverExperiencePaymentResultViewModel_Factory(Provider<Context> contextProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<DriverLicenseCommonRepository> commonRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public DriverExperiencePaymentResultViewModel get() {
    // DoubleCheck.lazy makes fresh wrappers on each call. Each view model resolves each repository
    // at most once, on its first Lazy.get(), and then reuses that object, but two view models
    // never share a wrapper.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(paymentRepositoryProvider), DoubleCheck.lazy(commonRepositoryProvider));
  }

  public static DriverExperiencePaymentResultViewModel_Factory create(
      Provider<Context> contextProvider, Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<DriverLicenseCommonRepository> commonRepositoryProvider) {
    return new DriverExperiencePaymentResultViewModel_Factory(contextProvider, paymentRepositoryProvider, commonRepositoryProvider);
  }

  public static DriverExperiencePaymentResultViewModel newInstance(Context context,
      Lazy<PaymentRepository> paymentRepository,
      Lazy<DriverLicenseCommonRepository> commonRepository) {
    return new DriverExperiencePaymentResultViewModel(context, paymentRepository, commonRepository);
  }
}
