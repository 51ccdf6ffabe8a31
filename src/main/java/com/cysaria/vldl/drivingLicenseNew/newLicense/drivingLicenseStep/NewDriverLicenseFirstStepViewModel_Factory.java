/*
 * Supplies NewDriverLicenseFirstStepViewModel to dependency injection, wiring in lazy handles to
 * the profile repository and the new licence repository. Providers are captured once in the
 * constructor. Each get() then wraps them with DoubleCheck.lazy and hands them to newInstance,
 * profile first. The view model controls when each repository is actually fetched, and each handle
 * fetches at most once.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseStep;

import com.cysaria.common.repository.ProfileCommonRepository;
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NewDriverLicenseFirstStepViewModel_Factory implements Factory<NewDriverLicenseFirstStepViewModel> {
  private final Provider<ProfileCommonRepository> profileCommonRepositoryProvider;

  private final Provider<IssueNewDriverLicenseRepository> repositoryProvider;

  public NewDriverLicenseFirstStepViewModel_Factory(
      Provider<ProfileCommonRepository> profileCommonRepositoryProvider,
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    this.profileCommonRepositoryProvider = profileCommonRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewDriverLicenseFirstStepViewModel get() {
    // New Lazy wrappers per call, so every view model gets its own cache of resolved repositories.
    return newInstance(DoubleCheck.lazy(profileCommonRepositoryProvider), DoubleCheck.lazy(repositoryProvider));
  }

  public static NewDriverLicenseFirstStepViewModel_Factory create(
      javax.inject.Provider<ProfileCommonRepository> profileCommonRepositoryProvider,
      javax.inject.Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    // This overload accepts javax.inject providers and adapts each one with
    // Providers.asDaggerProvider. The next overload takes Dagger providers directly.
    return new NewDriverLicenseFirstStepViewModel_Factory(Providers.asDaggerProvider(profileCommonRepositoryProvider), Providers.asDaggerProvider(repositoryProvider));
  }

  public static NewDriverLicenseFirstStepViewModel_Factory create(
      Provider<ProfileCommonRepository> profileCommonRepositoryProvider,
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    return new NewDriverLicenseFirstStepViewModel_Factory(profileCommonRepositoryProvider, repositoryProvider);
  }

  /**
   * Bypasses the stored providers entirely, so callers can build the view model from any Lazy
   * handles they supply.
   */
  public static NewDriverLicenseFirstStepViewModel newInstance(
      Lazy<ProfileCommonRepository> profileCommonRepository,
      Lazy<IssueNewDriverLicenseRepository> repository) {
    return new NewDriverLicenseFirstStepViewModel(profileCommonRepository, repository);
  }
}
