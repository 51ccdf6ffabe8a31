/*
 * Wraps KeyModule.provide as a Dagger factory yielding the VerifyDisputeOtpVM key string. Every
 * caller of create gets one shared instance.
 */
package com.cysaria.services.salik.otp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerifyDisputeOtpVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VerifyDisputeOtpVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null key never
    // enters the set.
    return Preconditions.checkNotNullFromProvides(VerifyDisputeOtpVM_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the instance is created once, when create first loads this class.
   */
  private static final class InstanceHolder {
    private static final VerifyDisputeOtpVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new VerifyDisputeOtpVM_HiltModules_KeyModule_ProvideFactory();
  }
}
