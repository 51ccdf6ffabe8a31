/*
 * Builds ModifyPermitCategoryPaymentResultViewModel instances for Dagger. The factory keeps three
 * providers, and each get() call takes a fresh Context and wraps the two repository providers in
 * Lazy handles before passing all three to the constructor through newInstance. A repository is
 * not obtained until the view model first calls get() on its Lazy. The two create overloads build
 * the same factory and differ only in which Provider interface they accept.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.result;

import android.content.Context;

import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository;
import com.cysaria.vldl.repository.PaymentRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ModifyPermitCategoryPaymentResultViewModel_Factory implements Factory<ModifyPermitCategoryPaymentResultViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<IssueNewDriverLicenseRepository> repositoryProvider;

  public ModifyPermitCategoryPaymentResultViewModel_Factory(Provider<Context> contextProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ModifyPermitCategoryPaymentResultViewModel get() {
    // DoubleCheck.lazy returns a Lazy that calls its provider at most once and caches the result
    // under double-checked locking. A new pair of Lazy handles is made on every call, so each view
    // model resolves its own repositories rather than sharing a handle with earlier instances.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(paymentRepositoryProvider), DoubleCheck.lazy(repositoryProvider));
  }

  public static ModifyPermitCategoryPaymentResultViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PaymentRepository> paymentRepositoryProvider,
      javax.inject.Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    // Providers.asDaggerProvider adapts each javax.inject.Provider, so callers on the older
    // interface get the same factory as with the overload below.
    return new ModifyPermitCategoryPaymentResultViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(paymentRepositoryProvider), Providers.asDaggerProvider(repositoryProvider));
  }

  public static ModifyPermitCategoryPaymentResultViewModel_Factory create(
      Provider<Context> contextProvider, Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    return new ModifyPermitCategoryPaymentResultViewModel_Factory(contextProvider, paymentRepositoryProvider, repositoryProvider);
  }

  public static ModifyPermitCategoryPaymentResultViewModel newInstance(Context context,
      Lazy<PaymentRepository> paymentRepository,
      Lazy<IssueNewDriverLicenseRepository> repository) {
    return new ModifyPermitCategoryPaymentResultViewModel(context, paymentRepository, repository);
  }
}
