/*
 * Builds NewDriverLicensePaymentSummaryViewModel instances for dependency injection from three
 * providers. On each get() the Context is taken immediately. The two repositories are passed as
 * separate Lazy wrappers, so neither DriverLicensePaymentRepository nor
 * IssueNewDriverLicenseRepository is fetched until the view model first calls get() on that Lazy.
 * The create overloads only choose the provider type; newInstance does the construction.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.summary;

import android.content.Context;

import com.cysaria.vldl.repository.DriverLicensePaymentRepository;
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
public final class NewDriverLicensePaymentSummaryViewModel_Factory implements Factory<NewDriverLicensePaymentSummaryViewModel> {
  // Read on every get(), giving each view model the Context the provider returns at that moment.
  private final Provider<Context> contextProvider;

  // Supplies the view model's repository argument; it is only wrapped in a Lazy, never called
  // here.
  private final Provider<DriverLicensePaymentRepository> repositoryProvider;

  // Supplies the issueRepository argument the same way, through its own independent Lazy.
  private final Provider<IssueNewDriverLicenseRepository> issueRepositoryProvider;

  public NewDriverLicensePaymentSummaryViewModel_Factory(Provider<Context> contextProvider,
      Provider<DriverLicensePaymentRepository> repositoryProvider,
      Provider<IssueNewDriverLicenseRepository> issueRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.issueRepositoryProvider = issueRepositoryProvider;
  }

  @Override
  public NewDriverLicensePaymentSummaryViewModel get() {
    // The two Lazy wrappers are independent. Using one payment repository does not fetch the issue
    // repository, and each wrapper calls its provider at most once.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(repositoryProvider), DoubleCheck.lazy(issueRepositoryProvider));
  }

  public static NewDriverLicensePaymentSummaryViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<DriverLicensePaymentRepository> repositoryProvider,
      javax.inject.Provider<IssueNewDriverLicenseRepository> issueRepositoryProvider) {
    // Wraps all three javax.inject providers as Dagger providers before constructing the factory.
    return new NewDriverLicensePaymentSummaryViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(repositoryProvider), Providers.asDaggerProvider(issueRepositoryProvider));
  }

  public static NewDriverLicensePaymentSummaryViewModel_Factory create(
      Provider<Context> contextProvider, Provider<DriverLicensePaymentRepository> repositoryProvider,
      Provider<IssueNewDriverLicenseRepository> issueRepositoryProvider) {
    return new NewDriverLicensePaymentSummaryViewModel_Factory(contextProvider, repositoryProvider, issueRepositoryProvider);
  }

  public static NewDriverLicensePaymentSummaryViewModel newInstance(Context context,
      Lazy<DriverLicensePaymentRepository> repository,
      Lazy<IssueNewDriverLicenseRepository> issueRepository) {
    // Argument order must match the constructor: context, payment repository, then issue
    // repository.
    return new NewDriverLicensePaymentSummaryViewModel(context, repository, issueRepository);
  }
}
