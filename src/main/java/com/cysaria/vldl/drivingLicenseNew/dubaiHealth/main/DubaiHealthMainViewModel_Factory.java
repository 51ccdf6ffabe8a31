/*
 * Builds DubaiHealthMainViewModel instances for Dagger from a provider of the license repository.
 * Each get() call creates a new view model through newInstance.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.main;

import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DubaiHealthMainViewModel_Factory implements Factory<DubaiHealthMainViewModel> {
  private final Provider<IssueNewDriverLicenseRepository> repositoryProvider;

  public DubaiHealthMainViewModel_Factory(
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DubaiHealthMainViewModel get() {
    // The repository provider is wrapped in DoubleCheck.lazy, so the repository is only resolved
    // on the view model's first get() and is cached after that.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  /**
   * Adapts a javax.inject provider to Dagger's Provider type, then delegates to the constructor.
   */
  public static DubaiHealthMainViewModel_Factory create(
      javax.inject.Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    return new DubaiHealthMainViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static DubaiHealthMainViewModel_Factory create(
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    return new DubaiHealthMainViewModel_Factory(repositoryProvider);
  }

  public static DubaiHealthMainViewModel newInstance(Lazy<IssueNewDriverLicenseRepository> repository) {
    return new DubaiHealthMainViewModel(repository);
  }
}
