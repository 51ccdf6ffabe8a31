/*
 * Builds NewDriverLicenseReviewSummaryStepViewModel from a Context and an
 * IssueNewDriverLicenseRepository that come through Dagger providers. Both create overloads return
 * a new factory, and the javax.inject overload first adapts its providers. get takes a Context at
 * once but passes the repository as a lazy handle, so the repository is fetched only when the view
 * model first asks for it.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.reviewSummary;

import android.content.Context;

import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NewDriverLicenseReviewSummaryStepViewModel_Factory implements Factory<NewDriverLicenseReviewSummaryStepViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<IssueNewDriverLicenseRepository> repositoryProvider;

  public NewDriverLicenseReviewSummaryStepViewModel_Factory(Provider<Context> contextProvider,
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewDriverLicenseReviewSummaryStepViewModel get() {
    // DoubleCheck.lazy caches the first repository it gets, so repeated Lazy.get calls inside one
    // view model return the same object. Each call to this get still makes a new Lazy and a new
    // view model.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(repositoryProvider));
  }

  public static NewDriverLicenseReviewSummaryStepViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    // Providers.asDaggerProvider adapts each javax.inject provider to the Dagger Provider type the
    // constructor needs.
    return new NewDriverLicenseReviewSummaryStepViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(repositoryProvider));
  }

  public static NewDriverLicenseReviewSummaryStepViewModel_Factory create(
      Provider<Context> contextProvider, Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    return new NewDriverLicenseReviewSummaryStepViewModel_Factory(contextProvider, repositoryProvider);
  }

  public static NewDriverLicenseReviewSummaryStepViewModel newInstance(Context context,
      Lazy<IssueNewDriverLicenseRepository> repository) {
    return new NewDriverLicenseReviewSummaryStepViewModel(context, repository);
  }
}
