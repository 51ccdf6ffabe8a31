/*
 * Builds RenewReplaceAmendDriverLicensePaymentResultViewModel instances for Dagger from five
 * dependencies: context, the payment, renew/replace and issue-new repositories, and the MyDocs
 * navigation route. The providers are fixed at construction, and every get() passes them to
 * newInstance, which calls the view model constructor in the same argument order. The two create
 * overloads accept javax.inject or Dagger providers and otherwise behave the same.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentResult;

import android.content.Context;

import com.cysaria.navigation.doc.MyDocsMainScreenNavRoute;
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository;
import com.cysaria.vldl.repository.PaymentRepository;
import com.cysaria.vldl.repository.RenewReplaceDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RenewReplaceAmendDriverLicensePaymentResultViewModel_Factory implements Factory<RenewReplaceAmendDriverLicensePaymentResultViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<RenewReplaceDriverLicenseRepository> repositoryProvider;

  private final Provider<IssueNewDriverLicenseRepository> issueRepositoryProvider;

  private final Provider<MyDocsMainScreenNavRoute> myDocsMainScreenNavRouteProvider;

  public RenewReplaceAmendDriverLicensePaymentResultViewModel_Factory(
      Provider<Context> contextProvider, Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<RenewReplaceDriverLicenseRepository> repositoryProvider,
      Provider<IssueNewDriverLicenseRepository> issueRepositoryProvider,
      Provider<MyDocsMainScreenNavRoute> myDocsMainScreenNavRouteProvider) {
    this.contextProvider = contextProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.issueRepositoryProvider = issueRepositoryProvider;
    this.myDocsMainScreenNavRouteProvider = myDocsMainScreenNavRouteProvider;
  }

  @Override
  public RenewReplaceAmendDriverLicensePaymentResultViewModel get() {
    // Only Context is fetched eagerly. The four other dependencies go in as DoubleCheck.lazy
    // wrappers, so a repository or the navigation route is obtained only if the view model calls
    // get on it, and then reused by that wrapper. Because get() builds new wrappers each time, two
    // view models from this factory do not share cached Lazy values.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(paymentRepositoryProvider), DoubleCheck.lazy(repositoryProvider), DoubleCheck.lazy(issueRepositoryProvider), DoubleCheck.lazy(myDocsMainScreenNavRouteProvider));
  }

  public static RenewReplaceAmendDriverLicensePaymentResultViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PaymentRepository> paymentRepositoryProvider,
      javax.inject.Provider<RenewReplaceDriverLicenseRepository> repositoryProvider,
      javax.inject.Provider<IssueNewDriverLicenseRepository> issueRepositoryProvider,
      javax.inject.Provider<MyDocsMainScreenNavRoute> myDocsMainScreenNavRouteProvider) {
    // Each javax.inject provider is converted to a Dagger Provider before storage. The argument
    // order must match the constructor's, because all three repository providers are passed
    // positionally.
    return new RenewReplaceAmendDriverLicensePaymentResultViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(paymentRepositoryProvider), Providers.asDaggerProvider(repositoryProvider), Providers.asDaggerProvider(issueRepositoryProvider), Providers.asDaggerProvider(myDocsMainScreenNavRouteProvider));
  }

  public static RenewReplaceAmendDriverLicensePaymentResultViewModel_Factory create(
      Provider<Context> contextProvider, Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<RenewReplaceDriverLicenseRepository> repositoryProvider,
      Provider<IssueNewDriverLicenseRepository> issueRepositoryProvider,
      Provider<MyDocsMainScreenNavRoute> myDocsMainScreenNavRouteProvider) {
    return new RenewReplaceAmendDriverLicensePaymentResultViewModel_Factory(contextProvider, paymentRepositoryProvider, repositoryProvider, issueRepositoryProvider, myDocsMainScreenNavRouteProvider);
  }

  /**
   * The argument order here is the same as the view model constructor's. A reorder on either side
   * would silently swap the two renew and issue repository Lazy values only if their types
   * matched, which they do not, so the compiler would catch it.
   */
  public static RenewReplaceAmendDriverLicensePaymentResultViewModel newInstance(Context context,
      Lazy<PaymentRepository> paymentRepository,
      Lazy<RenewReplaceDriverLicenseRepository> repository,
      Lazy<IssueNewDriverLicenseRepository> issueRepository,
      Lazy<MyDocsMainScreenNavRoute> myDocsMainScreenNavRoute) {
    return new RenewReplaceAmendDriverLicensePaymentResultViewModel(context, paymentRepository, repository, issueRepository, myDocsMainScreenNavRoute);
  }
}
