/*
 * Exposes KeyModule.provide as a Factory<String> that returns the guest-mode view model's
 * class-name key, checked for null by checkNotNullFromProvides on every call.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GuestModeInitialViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GuestModeInitialViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GuestModeInitialViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder, and with it the one shared instance, on first use of
   * create().
   */
  private static final class InstanceHolder {
    private static final GuestModeInitialViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GuestModeInitialViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
