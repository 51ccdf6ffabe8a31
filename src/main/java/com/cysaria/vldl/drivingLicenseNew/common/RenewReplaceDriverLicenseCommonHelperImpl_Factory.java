/*
 * Builds RenewReplaceDriverLicenseCommonHelperImpl instances for Dagger from two providers, one
 * for the Context and one for the license repository. Either create overload builds the factory,
 * and each get() call then constructs a fresh helper through newInstance.
 */
package com.cysaria.vldl.drivingLicenseNew.common;

import android.content.Context;

import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RenewReplaceDriverLicenseCommonHelperImpl_Factory implements Factory<RenewReplaceDriverLicenseCommonHelperImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<IssueNewDriverLicenseRepository> newLicenseRepositoryProvider;

  public RenewReplaceDriverLicenseCommonHelperImpl_Factory(Provider<Context> contextProvider,
      Provider<IssueNewDriverLicenseRepository> newLicenseRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.newLicenseRepositoryProvider = newLicenseRepositoryProvider;
  }

  @Override
  public RenewReplaceDriverLicenseCommonHelperImpl get() {
    // The Context is fetched at once on each call. The repository is wrapped in DoubleCheck.lazy,
    // so it is only obtained when the helper first calls get() on it, and that one instance is
    // reused afterwards.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(newLicenseRepositoryProvider));
  }

  /**
   * Takes javax.inject providers and adapts both to Dagger's own Provider type before building the
   * factory.
   */
  public static RenewReplaceDriverLicenseCommonHelperImpl_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<IssueNewDriverLicenseRepository> newLicenseRepositoryProvider) {
    return new RenewReplaceDriverLicenseCommonHelperImpl_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(newLicenseRepositoryProvider));
  }

  public static RenewReplaceDriverLicenseCommonHelperImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<IssueNewDriverLicenseRepository> newLicenseRepositoryProvider) {
    return new RenewReplaceDriverLicenseCommonHelperImpl_Factory(contextProvider, newLicenseRepositoryProvider);
  }

  /**
   * The helper is built directly from the given arguments, with no providers involved.
   */
  public static RenewReplaceDriverLicenseCommonHelperImpl newInstance(Context context,
      Lazy<IssueNewDriverLicenseRepository> newLicenseRepository) {
    return new RenewReplaceDriverLicenseCommonHelperImpl(context, newLicenseRepository);
  }
}
