/*
 * Exposes the OtpVerificationViewModel key from KeyModule as a Factory of String. The create
 * method always returns the same instance, and get and the static provide both yield the
 * null-checked string.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.verificationOtp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The check throws a NullPointerException if KeyModule.provide ever returns null, so no null
    // key reaches the set.
    return Preconditions.checkNotNullFromProvides(OtpVerificationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this nested class once, on first use, so INSTANCE is built lazily and
   * shared by every create call.
   */
  private static final class InstanceHolder {
    private static final OtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
