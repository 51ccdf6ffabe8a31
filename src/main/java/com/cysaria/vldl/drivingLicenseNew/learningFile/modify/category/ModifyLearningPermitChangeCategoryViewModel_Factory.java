/*
 * Builds ModifyLearningPermitChangeCategoryViewModel instances for Dagger from a repository
 * provider and a provider of the training contract download helper. Both dependencies reach the
 * view model as Lazy wrappers, so neither one is resolved while the view model is being
 * constructed. The static create overloads accept either javax.inject or Dagger providers and
 * convert them to Dagger's type; newInstance builds a view model directly from ready Lazy values.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category;

import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.common.DownloadModifiedTrainingContractHelper;
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ModifyLearningPermitChangeCategoryViewModel_Factory implements Factory<ModifyLearningPermitChangeCategoryViewModel> {
  private final Provider<IssueNewDriverLicenseRepository> repositoryProvider;

  /**
   * Stored unwrapped; each get call creates a fresh lazy wrapper around it.
   */
  private final Provider<DownloadModifiedTrainingContractHelper> downloadModifiedTrainingContractHelperProvider;

  public ModifyLearningPermitChangeCategoryViewModel_Factory(
      Provider<IssueNewDriverLicenseRepository> repositoryProvider,
      Provider<DownloadModifiedTrainingContractHelper> downloadModifiedTrainingContractHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.downloadModifiedTrainingContractHelperProvider = downloadModifiedTrainingContractHelperProvider;
  }

  @Override
  public ModifyLearningPermitChangeCategoryViewModel get() {
    // Each dependency gets its own DoubleCheck wrapper, which calls its provider at most once and
    // then returns the cached value, so two view models from this factory never share a wrapper.
    return newInstance(DoubleCheck.lazy(repositoryProvider), DoubleCheck.lazy(downloadModifiedTrainingContractHelperProvider));
  }

  public static ModifyLearningPermitChangeCategoryViewModel_Factory create(
      javax.inject.Provider<IssueNewDriverLicenseRepository> repositoryProvider,
      javax.inject.Provider<DownloadModifiedTrainingContractHelper> downloadModifiedTrainingContractHelperProvider) {
    return new ModifyLearningPermitChangeCategoryViewModel_Factory(Providers.asDaggerProvider(repositoryProvider), Providers.asDaggerProvider(downloadModifiedTrainingContractHelperProvider));
  }

  public static ModifyLearningPermitChangeCategoryViewModel_Factory create(
      Provider<IssueNewDriverLicenseRepository> repositoryProvider,
      Provider<DownloadModifiedTrainingContractHelper> downloadModifiedTrainingContractHelperProvider) {
    return new ModifyLearningPermitChangeCategoryViewModel_Factory(repositoryProvider, downloadModifiedTrainingContractHelperProvider);
  }

  public static ModifyLearningPermitChangeCategoryViewModel newInstance(
      Lazy<IssueNewDriverLicenseRepository> repository,
      Lazy<DownloadModifiedTrainingContractHelper> downloadModifiedTrainingContractHelper) {
    return new ModifyLearningPermitChangeCategoryViewModel(repository, downloadModifiedTrainingContractHelper);
  }
}
