/*
 * Exposes the key string from GenericOtpVerificationViewModel_HiltModules.KeyModule as a Dagger
 * Factory. get and the static provide both return it, and create always hands back one shared
 * instance because the factory holds no state.
 */
package com.cysaria.common.otpverification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GenericOtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GenericOtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so only a non-null key
    // enters the set.
    return Preconditions.checkNotNullFromProvides(GenericOtpVerificationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building the shared instance until create first touches it, and relies
   * on JVM class initialization for thread safety.
   */
  private static final class InstanceHolder {
    private static final GenericOtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GenericOtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
