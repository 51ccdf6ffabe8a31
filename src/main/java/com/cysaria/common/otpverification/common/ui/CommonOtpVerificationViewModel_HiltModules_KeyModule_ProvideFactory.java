/*
 * Wraps the key string from CommonOtpVerificationViewModel_HiltModules.KeyModule in a stateless
 * Dagger Factory. get delegates to provide, and create returns a single lazily created shared
 * instance.
 */
package com.cysaria.common.otpverification.common.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonOtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CommonOtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null from the @Provides method with an exception, so the set never receives null.
    return Preconditions.checkNotNullFromProvides(CommonOtpVerificationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder is initialized only on first access, giving a lazily built singleton without
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final CommonOtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommonOtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
