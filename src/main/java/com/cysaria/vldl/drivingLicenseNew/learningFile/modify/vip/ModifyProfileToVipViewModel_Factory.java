/*
 * Builds ModifyProfileToVipViewModel instances for the dependency graph, with two dependencies:
 * the repository and the helper for downloading modified training contracts. The constructor or
 * either create overload stores one provider for each dependency. Each get wraps both providers
 * separately with DoubleCheck.lazy and passes them to newInstance in the constructor's parameter
 * order. Neither dependency is fetched while the ViewModel is being built. Each one is fetched
 * independently the first time the ViewModel calls get on it, and that result is cached.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.vip;

import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.common.DownloadModifiedTrainingContractHelper;
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ModifyProfileToVipViewModel_Factory implements Factory<ModifyProfileToVipViewModel> {
  private final Provider<IssueNewDriverLicenseRepository> repositoryProvider;

  private final Provider<DownloadModifiedTrainingContractHelper> downloadModifiedTrainingContractHelperProvider;

  public ModifyProfileToVipViewModel_Factory(
      Provider<IssueNewDriverLicenseRepository> repositoryProvider,
      Provider<DownloadModifiedTrainingContractHelper> downloadModifiedTrainingContractHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.downloadModifiedTrainingContractHelperProvider = downloadModifiedTrainingContractHelperProvider;
  }

  @Override
  public ModifyProfileToVipViewModel get() {
    // Both Lazy objects are new on every call, so two ViewModels never share a cached dependency
    // holder, and argument order must match the constructor.
    return newInstance(DoubleCheck.lazy(repositoryProvider), DoubleCheck.lazy(downloadModifiedTrainingContractHelperProvider));
  }

  public static ModifyProfileToVipViewModel_Factory create(
      javax.inject.Provider<IssueNewDriverLicenseRepository> repositoryProvider,
      javax.inject.Provider<DownloadModifiedTrainingContractHelper> downloadModifiedTrainingContractHelperProvider) {
    // Both javax.inject providers are adapted to Dagger's Provider type, so the stored fields have
    // the same type whichever overload is called.
    return new ModifyProfileToVipViewModel_Factory(Providers.asDaggerProvider(repositoryProvider), Providers.asDaggerProvider(downloadModifiedTrainingContractHelperProvider));
  }

  public static ModifyProfileToVipViewModel_Factory create(
      Provider<IssueNewDriverLicenseRepository> repositoryProvider,
      Provider<DownloadModifiedTrainingContractHelper> downloadModifiedTrainingContractHelperProvider) {
    return new ModifyProfileToVipViewModel_Factory(repositoryProvider, downloadModifiedTrainingContractHelperProvider);
  }

  public static ModifyProfileToVipViewModel newInstance(
      Lazy<IssueNewDriverLicenseRepository> repository,
      Lazy<DownloadModifiedTrainingContractHelper> downloadModifiedTrainingContractHelper) {
    return new ModifyProfileToVipViewModel(repository, downloadModifiedTrainingContractHelper);
  }
}
