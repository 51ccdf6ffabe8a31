/*
 * Produces NewDrivingLicenseCommonViewModel instances for Dagger, handing each a Lazy
 * IssueNewDriverLicenseRepository instead of a resolved repository. Callers wrap the repository
 * provider once with either create overload and then call get per view model, which routes through
 * newInstance.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.common;

import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NewDrivingLicenseCommonViewModel_Factory implements Factory<NewDrivingLicenseCommonViewModel> {
  /**
   * Holding the provider postpones any repository lookup until a Lazy built from it is read.
   */
  private final Provider<IssueNewDriverLicenseRepository> repositoryProvider;

  public NewDrivingLicenseCommonViewModel_Factory(
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewDrivingLicenseCommonViewModel get() {
    // Each get builds a fresh Lazy, so memoization is per view model unless the provider itself
    // returns a shared repository.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static NewDrivingLicenseCommonViewModel_Factory create(
      javax.inject.Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    // The javax.inject overload adapts its argument to Dagger's Provider before delegating to the
    // constructor.
    return new NewDrivingLicenseCommonViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static NewDrivingLicenseCommonViewModel_Factory create(
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    return new NewDrivingLicenseCommonViewModel_Factory(repositoryProvider);
  }

  public static NewDrivingLicenseCommonViewModel newInstance(
      Lazy<IssueNewDriverLicenseRepository> repository) {
    return new NewDrivingLicenseCommonViewModel(repository);
  }
}
