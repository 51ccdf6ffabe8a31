/*
 * Builds ExistingForeignDrivingLicenseStepViewModel objects for Dagger from two providers, one for
 * the Context and one for the repository. Each get() call pulls a Context right away. The
 * repository provider is wrapped in a Lazy, so the repository is requested only when the view
 * model first asks for it. The static create overloads accept either javax.inject or Dagger
 * providers, and get() hands the resolved arguments to newInstance.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense;

import android.content.Context;

import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ExistingForeignDrivingLicenseStepViewModel_Factory implements Factory<ExistingForeignDrivingLicenseStepViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<IssueNewDriverLicenseRepository> repositoryProvider;

  public ExistingForeignDrivingLicenseStepViewModel_Factory(Provider<Context> contextProvider,
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ExistingForeignDrivingLicenseStepViewModel get() {
    // DoubleCheck.lazy memoizes: the first Lazy.get() calls repositoryProvider.get(), and later
    // calls return that same object, so one view model keeps one repository even if the provider
    // itself returns new ones.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(repositoryProvider));
  }

  /**
   * Converts javax.inject providers with Providers.asDaggerProvider, so callers holding either
   * provider type end up with the same kind of factory.
   */
  public static ExistingForeignDrivingLicenseStepViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    return new ExistingForeignDrivingLicenseStepViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(repositoryProvider));
  }

  public static ExistingForeignDrivingLicenseStepViewModel_Factory create(
      Provider<Context> contextProvider, Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    return new ExistingForeignDrivingLicenseStepViewModel_Factory(contextProvider, repositoryProvider);
  }

  /**
   * Calls the constructor directly with already-resolved arguments and no provider involved; get()
   * relies on this method after resolving its providers.
   */
  public static ExistingForeignDrivingLicenseStepViewModel newInstance(Context context,
      Lazy<IssueNewDriverLicenseRepository> repository) {
    return new ExistingForeignDrivingLicenseStepViewModel(context, repository);
  }
}
