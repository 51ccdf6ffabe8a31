/*
 * Wraps KeyModule.provide as a Factory<String>. get() returns the OTP view model's class-name key
 * after checkNotNullFromProvides verifies it is not null.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GuestOTPViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GuestOTPViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GuestOTPViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Every create() call returns this one lazily created instance.
   */
  private static final class InstanceHolder {
    private static final GuestOTPViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GuestOTPViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
