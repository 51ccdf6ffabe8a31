/*
 * Builds RenewReplaceAmendDriverLicenseFirstStepViewModel instances for Dagger from a context
 * provider and a repository provider. Each get() takes a new Context from its provider and passes
 * the repository provider wrapped in a Lazy to newInstance. Both create overloads reach the same
 * constructor, and the javax.inject one adapts its arguments first.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.driverLicenseStep;

import android.content.Context;

import com.cysaria.vldl.repository.RenewReplaceDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RenewReplaceAmendDriverLicenseFirstStepViewModel_Factory implements Factory<RenewReplaceAmendDriverLicenseFirstStepViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<RenewReplaceDriverLicenseRepository> repositoryProvider;

  public RenewReplaceAmendDriverLicenseFirstStepViewModel_Factory(Provider<Context> contextProvider,
      Provider<RenewReplaceDriverLicenseRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RenewReplaceAmendDriverLicenseFirstStepViewModel get() {
    // The context is resolved at once, but DoubleCheck.lazy leaves the repository unresolved until
    // the view model first calls Lazy.get(), and it reuses that one instance afterwards.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(repositoryProvider));
  }

  public static RenewReplaceAmendDriverLicenseFirstStepViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<RenewReplaceDriverLicenseRepository> repositoryProvider) {
    // Converts both javax.inject providers into Dagger providers before building the factory.
    return new RenewReplaceAmendDriverLicenseFirstStepViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(repositoryProvider));
  }

  public static RenewReplaceAmendDriverLicenseFirstStepViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<RenewReplaceDriverLicenseRepository> repositoryProvider) {
    return new RenewReplaceAmendDriverLicenseFirstStepViewModel_Factory(contextProvider, repositoryProvider);
  }

  public static RenewReplaceAmendDriverLicenseFirstStepViewModel newInstance(Context context,
      Lazy<RenewReplaceDriverLicenseRepository> repository) {
    return new RenewReplaceAmendDriverLicenseFirstStepViewModel(context, repository);
  }
}
