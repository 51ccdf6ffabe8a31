/*
 * Builds ExistingForeignDrivingLicensePreviewViewModel objects for Dagger from a Context provider
 * and a repository provider. Each get() call resolves the Context right away. The repository
 * provider is wrapped in a Lazy, so the repository is requested only when the view model first
 * uses it. The static create overloads accept either javax.inject or Dagger providers, and get()
 * hands the resolved arguments to newInstance.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense.preview;

import android.content.Context;

import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ExistingForeignDrivingLicensePreviewViewModel_Factory implements Factory<ExistingForeignDrivingLicensePreviewViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<IssueNewDriverLicenseRepository> repositoryProvider;

  public ExistingForeignDrivingLicensePreviewViewModel_Factory(Provider<Context> contextProvider,
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ExistingForeignDrivingLicensePreviewViewModel get() {
    // DoubleCheck.lazy caches the first repositoryProvider.get() result, so repeated Lazy.get()
    // calls inside one view model return the same repository.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(repositoryProvider));
  }

  /**
   * Adapts javax.inject providers through Providers.asDaggerProvider, so both overloads end up
   * with a factory holding Dagger providers.
   */
  public static ExistingForeignDrivingLicensePreviewViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    return new ExistingForeignDrivingLicensePreviewViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(repositoryProvider));
  }

  public static ExistingForeignDrivingLicensePreviewViewModel_Factory create(
      Provider<Context> contextProvider, Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    return new ExistingForeignDrivingLicensePreviewViewModel_Factory(contextProvider, repositoryProvider);
  }

  /**
   * Constructs the view model from already-resolved arguments without touching any provider; get()
   * relies on this method after resolving its providers.
   */
  public static ExistingForeignDrivingLicensePreviewViewModel newInstance(Context context,
      Lazy<IssueNewDriverLicenseRepository> repository) {
    return new ExistingForeignDrivingLicensePreviewViewModel(context, repository);
  }
}
