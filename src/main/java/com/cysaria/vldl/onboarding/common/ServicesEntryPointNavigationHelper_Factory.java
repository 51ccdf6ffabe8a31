/*
 * Creates ServicesEntryPointNavigationHelper instances whose single dependency is handed over as a
 * Lazy. The helper's constructor only runs when get() or newInstance is called; the license helper
 * itself is only obtained when the navigation helper first reads its Lazy.
 */
package com.cysaria.vldl.onboarding.common;

import com.cysaria.common.vldl.RenewReplaceDriverLicenseCommonHelper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ServicesEntryPointNavigationHelper_Factory implements Factory<ServicesEntryPointNavigationHelper> {
  private final Provider<RenewReplaceDriverLicenseCommonHelper> renewReplaceDriverLicenseCommonHelperProvider;

  public ServicesEntryPointNavigationHelper_Factory(
      Provider<RenewReplaceDriverLicenseCommonHelper> renewReplaceDriverLicenseCommonHelperProvider) {
    this.renewReplaceDriverLicenseCommonHelperProvider = renewReplaceDriverLicenseCommonHelperProvider;
  }

  @Override
  public ServicesEntryPointNavigationHelper get() {
    // Every get() returns a fresh navigation helper with a fresh DoubleCheck wrapper, so the
    // license helper is resolved at most once per navigation helper.
    return newInstance(DoubleCheck.lazy(renewReplaceDriverLicenseCommonHelperProvider));
  }

  /**
   * Adapts a javax.inject provider to Dagger's Provider type before storing it.
   */
  public static ServicesEntryPointNavigationHelper_Factory create(
      javax.inject.Provider<RenewReplaceDriverLicenseCommonHelper> renewReplaceDriverLicenseCommonHelperProvider) {
    return new ServicesEntryPointNavigationHelper_Factory(Providers.asDaggerProvider(renewReplaceDriverLicenseCommonHelperProvider));
  }

  public static ServicesEntryPointNavigationHelper_Factory create(
      Provider<RenewReplaceDriverLicenseCommonHelper> renewReplaceDriverLicenseCommonHelperProvider) {
    return new ServicesEntryPointNavigationHelper_Factory(renewReplaceDriverLicenseCommonHelperProvider);
  }

  /**
   * Direct construction path that takes an existing Lazy and does not touch the stored provider.
   */
  public static ServicesEntryPointNavigationHelper newInstance(
      Lazy<RenewReplaceDriverLicenseCommonHelper> renewReplaceDriverLicenseCommonHelper) {
    return new ServicesEntryPointNavigationHelper(renewReplaceDriverLicenseCommonHelper);
  }
}
