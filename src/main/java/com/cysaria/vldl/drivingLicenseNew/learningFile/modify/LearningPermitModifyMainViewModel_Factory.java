/*
 * Builds LearningPermitModifyMainViewModel instances for Dagger from a single repository provider.
 * The provider is stored as given and is only wrapped when a view model is built, so the
 * repository is not resolved until the view model first reads its Lazy.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify;

import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LearningPermitModifyMainViewModel_Factory implements Factory<LearningPermitModifyMainViewModel> {
  private final Provider<IssueNewDriverLicenseRepository> repositoryProvider;

  public LearningPermitModifyMainViewModel_Factory(
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LearningPermitModifyMainViewModel get() {
    // Each get call yields a new view model with its own DoubleCheck wrapper, which resolves the
    // provider once on first use and then keeps returning that same repository.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static LearningPermitModifyMainViewModel_Factory create(
      javax.inject.Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    return new LearningPermitModifyMainViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static LearningPermitModifyMainViewModel_Factory create(
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    return new LearningPermitModifyMainViewModel_Factory(repositoryProvider);
  }

  public static LearningPermitModifyMainViewModel newInstance(
      Lazy<IssueNewDriverLicenseRepository> repository) {
    return new LearningPermitModifyMainViewModel(repository);
  }
}
