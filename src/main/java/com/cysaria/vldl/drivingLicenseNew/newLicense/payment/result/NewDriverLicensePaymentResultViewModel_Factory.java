/*
 * Builds NewDriverLicensePaymentResultViewModel instances for dependency injection from a Context
 * provider and a PaymentRepository provider. The Context is resolved on each get(). The repository
 * arrives as a Lazy and is fetched only when the view model first asks for it.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.result;

import android.content.Context;

import com.cysaria.vldl.repository.PaymentRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NewDriverLicensePaymentResultViewModel_Factory implements Factory<NewDriverLicensePaymentResultViewModel> {
  // Called again for every view model this factory builds; the result is never stored here.
  private final Provider<Context> contextProvider;

  // Never called directly by get(); it is only wrapped, so building a view model does not create a
  // repository.
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public NewDriverLicensePaymentResultViewModel_Factory(Provider<Context> contextProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public NewDriverLicensePaymentResultViewModel get() {
    // Each call wraps the provider in a new DoubleCheck Lazy, which invokes it at most once and
    // then returns the cached repository.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(paymentRepositoryProvider));
  }

  public static NewDriverLicensePaymentResultViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PaymentRepository> paymentRepositoryProvider) {
    // Converts javax.inject providers to Dagger's Provider type so both create overloads share one
    // constructor.
    return new NewDriverLicensePaymentResultViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(paymentRepositoryProvider));
  }

  public static NewDriverLicensePaymentResultViewModel_Factory create(
      Provider<Context> contextProvider, Provider<PaymentRepository> paymentRepositoryProvider) {
    return new NewDriverLicensePaymentResultViewModel_Factory(contextProvider, paymentRepositoryProvider);
  }

  public static NewDriverLicensePaymentResultViewModel newInstance(Context context,
      Lazy<PaymentRepository> paymentRepository) {
    return new NewDriverLicensePaymentResultViewModel(context, paymentRepository);
  }
}
