/*
 * Turns KeyModule.provide into a Factory<String> whose get() returns the verification view model's
 * class-name key after checkNotNullFromProvides confirms it is not null.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmiratesIDVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EmiratesIDVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EmiratesIDVerificationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the single shared factory, which the JVM creates once, on first use of create().
   */
  private static final class InstanceHolder {
    private static final EmiratesIDVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmiratesIDVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
