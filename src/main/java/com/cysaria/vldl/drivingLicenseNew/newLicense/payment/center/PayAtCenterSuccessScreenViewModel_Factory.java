/*
 * Builds PayAtCenterSuccessScreenViewModel instances for dependency injection from two providers.
 * Each get() resolves the Context immediately but hands over the repository as a Lazy, so the
 * repository is only fetched once the view model first calls get() on it.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.center;

import android.content.Context;

import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository;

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
public final class PayAtCenterSuccessScreenViewModel_Factory implements Factory<PayAtCenterSuccessScreenViewModel> {
  // Queried on every get(), so each new view model receives whatever Context this provider returns
  // at that moment.
  private final Provider<Context> contextProvider;

  private final Provider<IssueNewDriverLicenseRepository> repositoryProvider;

  public PayAtCenterSuccessScreenViewModel_Factory(Provider<Context> contextProvider,
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PayAtCenterSuccessScreenViewModel get() {
    // DoubleCheck.lazy wraps the provider in a fresh Lazy that calls it at most once and caches
    // the result, thread-safely.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(repositoryProvider));
  }

  public static PayAtCenterSuccessScreenViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    // Adapts javax.inject providers to Dagger's Provider type, then delegates to the constructor.
    return new PayAtCenterSuccessScreenViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(repositoryProvider));
  }

  public static PayAtCenterSuccessScreenViewModel_Factory create(Provider<Context> contextProvider,
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    return new PayAtCenterSuccessScreenViewModel_Factory(contextProvider, repositoryProvider);
  }

  public static PayAtCenterSuccessScreenViewModel newInstance(Context context,
      Lazy<IssueNewDriverLicenseRepository> repository) {
    return new PayAtCenterSuccessScreenViewModel(context, repository);
  }
}
