/*
 * Builds ModifyDrivingInstitutePreviewViewModel instances for the dependency graph. Either create
 * overload stores a repository provider, and get wraps that provider with DoubleCheck.lazy before
 * passing it to newInstance, which runs the constructor. The repository is therefore not requested
 * when the ViewModel is built, only when the ViewModel first calls get on its Lazy, and after that
 * the first result is returned.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute.preview;

import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ModifyDrivingInstitutePreviewViewModel_Factory implements Factory<ModifyDrivingInstitutePreviewViewModel> {
  private final Provider<IssueNewDriverLicenseRepository> repositoryProvider;

  public ModifyDrivingInstitutePreviewViewModel_Factory(
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ModifyDrivingInstitutePreviewViewModel get() {
    // A fresh Lazy is made on each call, so every ViewModel gets its own cache and never shares
    // another instance's Lazy.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static ModifyDrivingInstitutePreviewViewModel_Factory create(
      javax.inject.Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    return new ModifyDrivingInstitutePreviewViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static ModifyDrivingInstitutePreviewViewModel_Factory create(
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    return new ModifyDrivingInstitutePreviewViewModel_Factory(repositoryProvider);
  }

  public static ModifyDrivingInstitutePreviewViewModel newInstance(
      Lazy<IssueNewDriverLicenseRepository> repository) {
    return new ModifyDrivingInstitutePreviewViewModel(repository);
  }
}
