/*
 * Builds payment summary fines ViewModels for Dagger from a context provider and a fines
 * repository provider. Each get() resolves the context immediately but wraps the repository
 * provider in a DoubleCheck Lazy. The repository is therefore created on first use inside the
 * ViewModel and reused after that. newInstance holds the constructor call.
 */
package com.cysaria.services.fines.payment.summary;

import android.content.Context;

import com.cysaria.services.repository.FinesRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinesPaymentSummaryViewModel_Factory implements Factory<FinesPaymentSummaryViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<FinesRepository> repositoryProvider;

  public FinesPaymentSummaryViewModel_Factory(Provider<Context> contextProvider,
      Provider<FinesRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FinesPaymentSummaryViewModel get() {
    // The context comes first, then the Lazy; this order must match newInstance.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(repositoryProvider));
  }

  public static FinesPaymentSummaryViewModel_Factory create(Provider<Context> contextProvider,
      Provider<FinesRepository> repositoryProvider) {
    return new FinesPaymentSummaryViewModel_Factory(contextProvider, repositoryProvider);
  }

  public static FinesPaymentSummaryViewModel newInstance(Context context,
      Lazy<FinesRepository> repository) {
    return new FinesPaymentSummaryViewModel(context, repository);
  }
}
