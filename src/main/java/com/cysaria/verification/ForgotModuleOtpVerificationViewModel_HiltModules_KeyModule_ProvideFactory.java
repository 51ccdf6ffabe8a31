/*
 * Exposes the ForgotModuleOtpVerificationViewModel KeyModule.provide method as a Dagger Factory of
 * String. The stateless factory is shared through InstanceHolder, which is initialized only when
 * create first runs.
 */
package com.cysaria.verification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgotModuleOtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ForgotModuleOtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides makes a null from the provides method fail immediately with an
    // exception.
    return Preconditions.checkNotNullFromProvides(ForgotModuleOtpVerificationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ForgotModuleOtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForgotModuleOtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
