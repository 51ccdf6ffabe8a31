/*
 * Exposes KeyModule.provide as a Dagger Factory of String, with one shared instance created on
 * first use through a holder class.
 */
package com.cysaria.dashboard.customise;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomiseDashboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CustomiseDashboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provider method returns null, so a null key never
    // reaches the set.
    return Preconditions.checkNotNullFromProvides(CustomiseDashboardViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created when create first loads this holder, and class initialization makes that
   * creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final CustomiseDashboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomiseDashboardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
