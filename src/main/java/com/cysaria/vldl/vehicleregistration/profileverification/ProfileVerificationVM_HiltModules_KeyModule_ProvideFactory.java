/*
 * Exposes the ProfileVerificationVM key string as a Dagger Factory through one shared instance.
 */
package com.cysaria.vldl.vehicleregistration.profileverification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileVerificationVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProfileVerificationVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException if provide() yields null, which its string literal never does.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProfileVerificationVM_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created once, on the first create() call, by JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final ProfileVerificationVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileVerificationVM_HiltModules_KeyModule_ProvideFactory();
  }
}
