/*
 * Exposes OtpVerificationViewModel's key string as an injectable value by delegating to
 * KeyModule.provide. A null result from that method raises a NullPointerException through
 * Preconditions.
 */
package com.cysaria.profile.manageprofile.otp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OtpVerificationViewModel_HiltModules.KeyModule.provide());
  }

  // The factory has no fields, so one lazily created shared instance serves every create call.
  private static final class InstanceHolder {
    private static final OtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
