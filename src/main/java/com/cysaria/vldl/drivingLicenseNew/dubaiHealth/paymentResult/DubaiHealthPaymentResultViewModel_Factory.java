/*
 * Creates DubaiHealthPaymentResultViewModel instances for Dagger from a Context provider and a
 * PaymentRepository provider. The constructor only stores the two providers. Each get() reads a
 * Context right away and wraps the repository provider in DoubleCheck.lazy, so the repository is
 * resolved only when the view model first asks for it, and then at most once for that view model.
 * The two create overloads differ only in whether the incoming providers must first be adapted
 * from javax.inject.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentResult;

import android.content.Context;

import com.cysaria.vldl.repository.PaymentRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DubaiHealthPaymentResultViewModel_Factory implements Factory<DubaiHealthPaymentResultViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public DubaiHealthPaymentResultViewModel_Factory(Provider<Context> contextProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public DubaiHealthPaymentResultViewModel get() {
    // Context is resolved eagerly, but the repository is not resolved here. Each call builds a
    // fresh Lazy, so every view model memoizes its own repository lookup.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(paymentRepositoryProvider));
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider and otherwise behaves like
   * the overload below.
   */
  public static DubaiHealthPaymentResultViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PaymentRepository> paymentRepositoryProvider) {
    return new DubaiHealthPaymentResultViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(paymentRepositoryProvider));
  }

  public static DubaiHealthPaymentResultViewModel_Factory create(
      Provider<Context> contextProvider, Provider<PaymentRepository> paymentRepositoryProvider) {
    return new DubaiHealthPaymentResultViewModel_Factory(contextProvider, paymentRepositoryProvider);
  }

  /**
   * Takes already-resolved arguments; get() funnels through here, so any change to the view model
   * constructor must be matched in this one call.
   */
  public static DubaiHealthPaymentResultViewModel newInstance(Context context,
      Lazy<PaymentRepository> paymentRepository) {
    return new DubaiHealthPaymentResultViewModel(context, paymentRepository);
  }
}
