/*
 * Builds DriverLicenseEligibilityStepViewModel instances for injection, with lazy handles to the
 * profile repository and the new licence repository. Both providers are stored at construction. On
 * each get(), each provider is wrapped in DoubleCheck.lazy and the two are passed to newInstance
 * in constructor parameter order. Neither repository is resolved until the view model calls get()
 * on its handle, and each handle then reuses its first result.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseEligibility;

import com.cysaria.common.repository.ProfileCommonRepository;
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DriverLicenseEligibilityStepViewModel_Factory implements Factory<DriverLicenseEligibilityStepViewModel> {
  private final Provider<ProfileCommonRepository> profileCommonRepositoryProvider;

  private final Provider<IssueNewDriverLicenseRepository> repositoryProvider;

  public DriverLicenseEligibilityStepViewModel_Factory(
      Provider<ProfileCommonRepository> profileCommonRepositoryProvider,
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    this.profileCommonRepositoryProvider = profileCommonRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DriverLicenseEligibilityStepViewModel get() {
    // Two fresh wrappers on every call, so one view model's cached repositories never leak into
    // another view model's handles.
    return newInstance(DoubleCheck.lazy(profileCommonRepositoryProvider), DoubleCheck.lazy(repositoryProvider));
  }

  public static DriverLicenseEligibilityStepViewModel_Factory create(
      javax.inject.Provider<ProfileCommonRepository> profileCommonRepositoryProvider,
      javax.inject.Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    // Converts both javax.inject providers to Dagger's internal Provider type before storing them.
    // The overload below skips the conversion.
    return new DriverLicenseEligibilityStepViewModel_Factory(Providers.asDaggerProvider(profileCommonRepositoryProvider), Providers.asDaggerProvider(repositoryProvider));
  }

  public static DriverLicenseEligibilityStepViewModel_Factory create(
      Provider<ProfileCommonRepository> profileCommonRepositoryProvider,
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    return new DriverLicenseEligibilityStepViewModel_Factory(profileCommonRepositoryProvider, repositoryProvider);
  }

  /**
   * Argument order must match the view model constructor: the profile repository first, then the
   * licence repository.
   */
  public static DriverLicenseEligibilityStepViewModel newInstance(
      Lazy<ProfileCommonRepository> profileCommonRepository,
      Lazy<IssueNewDriverLicenseRepository> repository) {
    return new DriverLicenseEligibilityStepViewModel(profileCommonRepository, repository);
  }
}
