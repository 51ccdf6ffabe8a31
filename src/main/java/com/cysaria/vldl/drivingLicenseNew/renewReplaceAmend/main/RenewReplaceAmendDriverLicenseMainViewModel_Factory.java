/*
 * Builds RenewReplaceAmendDriverLicenseMainViewModel instances for Dagger. The three providers are
 * stored once at construction, and each get() call turns them into constructor arguments for a new
 * view model through newInstance. The two create overloads differ only in whether they accept
 * javax.inject or Dagger providers, and both end in the same constructor.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.main;

import android.content.Context;

import com.cysaria.common.servicesAvailability.ServicesAvailabilityManager;
import com.cysaria.vldl.repository.RenewReplaceDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RenewReplaceAmendDriverLicenseMainViewModel_Factory implements Factory<RenewReplaceAmendDriverLicenseMainViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<RenewReplaceDriverLicenseRepository> repositoryProvider;

  private final Provider<ServicesAvailabilityManager> servicesAvailabilityManagerProvider;

  public RenewReplaceAmendDriverLicenseMainViewModel_Factory(Provider<Context> contextProvider,
      Provider<RenewReplaceDriverLicenseRepository> repositoryProvider,
      Provider<ServicesAvailabilityManager> servicesAvailabilityManagerProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.servicesAvailabilityManagerProvider = servicesAvailabilityManagerProvider;
  }

  @Override
  public RenewReplaceAmendDriverLicenseMainViewModel get() {
    // Context is resolved right away, but the repository and services-availability manager are
    // wrapped by DoubleCheck.lazy. They are only obtained when the view model first calls get on
    // them, and the result is cached within that Lazy. Each call here makes a new view model with
    // its own fresh Lazy wrappers.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(repositoryProvider), DoubleCheck.lazy(servicesAvailabilityManagerProvider));
  }

  public static RenewReplaceAmendDriverLicenseMainViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<RenewReplaceDriverLicenseRepository> repositoryProvider,
      javax.inject.Provider<ServicesAvailabilityManager> servicesAvailabilityManagerProvider) {
    // Adapts each javax.inject provider to Dagger's Provider type so that the stored fields keep
    // one type.
    return new RenewReplaceAmendDriverLicenseMainViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(repositoryProvider), Providers.asDaggerProvider(servicesAvailabilityManagerProvider));
  }

  public static RenewReplaceAmendDriverLicenseMainViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<RenewReplaceDriverLicenseRepository> repositoryProvider,
      Provider<ServicesAvailabilityManager> servicesAvailabilityManagerProvider) {
    return new RenewReplaceAmendDriverLicenseMainViewModel_Factory(contextProvider, repositoryProvider, servicesAvailabilityManagerProvider);
  }

  /**
   * Static so that callers holding ready-made Lazy values can build the view model without going
   * through the providers.
   */
  public static RenewReplaceAmendDriverLicenseMainViewModel newInstance(Context context,
      Lazy<RenewReplaceDriverLicenseRepository> repository,
      Lazy<ServicesAvailabilityManager> servicesAvailabilityManager) {
    return new RenewReplaceAmendDriverLicenseMainViewModel(context, repository, servicesAvailabilityManager);
  }
}
