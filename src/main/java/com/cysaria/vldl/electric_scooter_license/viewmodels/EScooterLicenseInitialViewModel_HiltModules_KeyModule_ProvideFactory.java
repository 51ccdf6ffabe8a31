/*
 * Serves KeyModule's class-name string through a Factory and rejects a null value.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EScooterLicenseInitialViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the single shared, stateless instance held by InstanceHolder.
   */
  public static EScooterLicenseInitialViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the provided key string is null.
    return Preconditions.checkNotNullFromProvides(EScooterLicenseInitialViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EScooterLicenseInitialViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EScooterLicenseInitialViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
