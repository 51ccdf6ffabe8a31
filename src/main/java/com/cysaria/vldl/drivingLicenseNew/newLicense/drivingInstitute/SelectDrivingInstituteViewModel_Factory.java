/*
 * Builds SelectDrivingInstituteViewModel instances for dependency injection, and gives each one a
 * lazy handle to the repository instead of a ready instance. The stored Provider is only wrapped
 * when get() runs, so the repository is not resolved until the view model first reads it.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingInstitute;

import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SelectDrivingInstituteViewModel_Factory implements Factory<SelectDrivingInstituteViewModel> {
  private final Provider<IssueNewDriverLicenseRepository> repositoryProvider;

  public SelectDrivingInstituteViewModel_Factory(
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SelectDrivingInstituteViewModel get() {
    // DoubleCheck.lazy calls the provider once, on the first get(), and caches that result. Each
    // call here makes a new wrapper, so view models never share a Lazy.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static SelectDrivingInstituteViewModel_Factory create(
      javax.inject.Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    // Adapts a javax.inject provider to Dagger's internal Provider type. The other overload stores
    // the provider as it is.
    return new SelectDrivingInstituteViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static SelectDrivingInstituteViewModel_Factory create(
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    return new SelectDrivingInstituteViewModel_Factory(repositoryProvider);
  }

  public static SelectDrivingInstituteViewModel newInstance(
      Lazy<IssueNewDriverLicenseRepository> repository) {
    return new SelectDrivingInstituteViewModel(repository);
  }
}
