/*
 * Builds ModifyPermitCategoryPaymentSummaryViewModel instances for Dagger from two repository
 * providers. Each get() call wraps both providers in fresh Lazy handles and passes them to the
 * constructor through newInstance, so neither repository is obtained until the view model first
 * asks for it. The create overloads build the same factory and accept either Provider interface.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.summary;

import com.cysaria.vldl.repository.DriverLicensePaymentRepository;
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ModifyPermitCategoryPaymentSummaryViewModel_Factory implements Factory<ModifyPermitCategoryPaymentSummaryViewModel> {
  private final Provider<DriverLicensePaymentRepository> repositoryProvider;

  private final Provider<IssueNewDriverLicenseRepository> issueRepositoryProvider;

  public ModifyPermitCategoryPaymentSummaryViewModel_Factory(
      Provider<DriverLicensePaymentRepository> repositoryProvider,
      Provider<IssueNewDriverLicenseRepository> issueRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.issueRepositoryProvider = issueRepositoryProvider;
  }

  @Override
  public ModifyPermitCategoryPaymentSummaryViewModel get() {
    // Each DoubleCheck.lazy handle calls its provider at most once and then caches the result.
    // Because the handles are made per call, no two view models share a Lazy.
    return newInstance(DoubleCheck.lazy(repositoryProvider), DoubleCheck.lazy(issueRepositoryProvider));
  }

  public static ModifyPermitCategoryPaymentSummaryViewModel_Factory create(
      javax.inject.Provider<DriverLicensePaymentRepository> repositoryProvider,
      javax.inject.Provider<IssueNewDriverLicenseRepository> issueRepositoryProvider) {
    // Providers.asDaggerProvider adapts javax.inject.Provider arguments to Dagger's Provider type
    // so both create paths end in the same constructor.
    return new ModifyPermitCategoryPaymentSummaryViewModel_Factory(Providers.asDaggerProvider(repositoryProvider), Providers.asDaggerProvider(issueRepositoryProvider));
  }

  public static ModifyPermitCategoryPaymentSummaryViewModel_Factory create(
      Provider<DriverLicensePaymentRepository> repositoryProvider,
      Provider<IssueNewDriverLicenseRepository> issueRepositoryProvider) {
    return new ModifyPermitCategoryPaymentSummaryViewModel_Factory(repositoryProvider, issueRepositoryProvider);
  }

  public static ModifyPermitCategoryPaymentSummaryViewModel newInstance(
      Lazy<DriverLicensePaymentRepository> repository,
      Lazy<IssueNewDriverLicenseRepository> issueRepository) {
    return new ModifyPermitCategoryPaymentSummaryViewModel(repository, issueRepository);
  }
}
