/*
 * Produces ModifyProfileToGoldenChanceViewModel instances whose two dependencies, the repository
 * and the training-contract download helper, are both passed as Lazy wrappers, so neither is
 * created until the view model calls get() on it. create turns javax.inject or Dagger providers
 * into this factory, get() wraps those providers on each call, and newInstance performs the
 * construction.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.golden;

import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.common.DownloadModifiedTrainingContractHelper;
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ModifyProfileToGoldenChanceViewModel_Factory implements Factory<ModifyProfileToGoldenChanceViewModel> {
  private final Provider<IssueNewDriverLicenseRepository> repositoryProvider;

  private final Provider<DownloadModifiedTrainingContractHelper> downloadModifiedTrainingContractHelperProvider;

  public ModifyProfileToGoldenChanceViewModel_Factory(
      Provider<IssueNewDriverLicenseRepository> repositoryProvider,
      Provider<DownloadModifiedTrainingContractHelper> downloadModifiedTrainingContractHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.downloadModifiedTrainingContractHelperProvider = downloadModifiedTrainingContractHelperProvider;
  }

  @Override
  public ModifyProfileToGoldenChanceViewModel get() {
    // Both Lazy wrappers are new for every get(), so two view models never share a memoized
    // repository or helper through this factory; any sharing depends on how the supplied providers
    // are scoped.
    return newInstance(DoubleCheck.lazy(repositoryProvider), DoubleCheck.lazy(downloadModifiedTrainingContractHelperProvider));
  }

  public static ModifyProfileToGoldenChanceViewModel_Factory create(
      javax.inject.Provider<IssueNewDriverLicenseRepository> repositoryProvider,
      javax.inject.Provider<DownloadModifiedTrainingContractHelper> downloadModifiedTrainingContractHelperProvider) {
    // Adapts the javax.inject providers to Dagger ones, so this overload and the next build the
    // same factory.
    return new ModifyProfileToGoldenChanceViewModel_Factory(Providers.asDaggerProvider(repositoryProvider), Providers.asDaggerProvider(downloadModifiedTrainingContractHelperProvider));
  }

  public static ModifyProfileToGoldenChanceViewModel_Factory create(
      Provider<IssueNewDriverLicenseRepository> repositoryProvider,
      Provider<DownloadModifiedTrainingContractHelper> downloadModifiedTrainingContractHelperProvider) {
    return new ModifyProfileToGoldenChanceViewModel_Factory(repositoryProvider, downloadModifiedTrainingContractHelperProvider);
  }

  public static ModifyProfileToGoldenChanceViewModel newInstance(
      Lazy<IssueNewDriverLicenseRepository> repository,
      Lazy<DownloadModifiedTrainingContractHelper> downloadModifiedTrainingContractHelper) {
    // Callers that already hold Lazy values can construct the view model directly here, without
    // going through the providers.
    return new ModifyProfileToGoldenChanceViewModel(repository, downloadModifiedTrainingContractHelper);
  }
}
