/*
 * Provides the true marker for the KeyModule map entry and delegates to the module's static
 * method.
 */
package com.cysaria.vldl.onboarding.identityverification;

import dagger.internal.Factory;

public final class CommonOnboardingIdentityVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result into Boolean, which the Factory interface requires.
    return provide();
  }

  public static CommonOnboardingIdentityVerificationViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Returns a single shared factory created lazily by the holder class, since the factory holds
    // no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CommonOnboardingIdentityVerificationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CommonOnboardingIdentityVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommonOnboardingIdentityVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
