/*
 * Supplies the identity-verification view model, which takes no dependencies, so every get()
 * simply constructs a new one.
 */
package com.cysaria.vldl.onboarding.identityverification;

import dagger.internal.Factory;

public final class CommonOnboardingIdentityVerificationViewModel_Factory implements Factory<CommonOnboardingIdentityVerificationViewModel> {
  @Override
  public CommonOnboardingIdentityVerificationViewModel get() {
    return newInstance();
  }

  public static CommonOnboardingIdentityVerificationViewModel_Factory create() {
    // Every call returns the same factory object, because the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static CommonOnboardingIdentityVerificationViewModel newInstance() {
    return new CommonOnboardingIdentityVerificationViewModel();
  }

  /**
   * The holder class is only initialised on the first create(), which builds the shared instance
   * lazily and once.
   */
  private static final class InstanceHolder {
    static final CommonOnboardingIdentityVerificationViewModel_Factory INSTANCE = new CommonOnboardingIdentityVerificationViewModel_Factory();
  }
}
