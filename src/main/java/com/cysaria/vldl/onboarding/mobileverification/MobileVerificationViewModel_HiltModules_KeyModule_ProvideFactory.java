/*
 * Supplies the true marker for the mobile-verification key map by delegating to the module's
 * static provide method, boxing the result as Boolean.
 */
package com.cysaria.vldl.onboarding.mobileverification;

import dagger.internal.Factory;

public final class MobileVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MobileVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory is stateless, so one shared instance is created on first use and returned from
    // every call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MobileVerificationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MobileVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MobileVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
