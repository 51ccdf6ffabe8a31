/*
 * Builds SubmittedReportViewModel for Dagger from a DraftLocalRepository provider. create wraps a
 * provider in a new factory, and newInstance builds the view model from a repository the caller
 * already holds.
 */
package com.cysaria.dashboard.moredashbord;

import com.cysaria.alharees.repository.DraftLocalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubmittedReportViewModel_Factory implements Factory<SubmittedReportViewModel> {
  private final Provider<DraftLocalRepository> draftLocalRepositoryProvider;

  public SubmittedReportViewModel_Factory(
      Provider<DraftLocalRepository> draftLocalRepositoryProvider) {
    this.draftLocalRepositoryProvider = draftLocalRepositoryProvider;
  }

  @Override
  public SubmittedReportViewModel get() {
    // The repository is requested again for every view model and not cached here, so sharing
    // between view models depends only on the provider's scope.
    return newInstance(draftLocalRepositoryProvider.get());
  }

  public static SubmittedReportViewModel_Factory create(
      Provider<DraftLocalRepository> draftLocalRepositoryProvider) {
    return new SubmittedReportViewModel_Factory(draftLocalRepositoryProvider);
  }

  public static SubmittedReportViewModel newInstance(DraftLocalRepository draftLocalRepository) {
    return new SubmittedReportViewModel(draftLocalRepository);
  }
}
