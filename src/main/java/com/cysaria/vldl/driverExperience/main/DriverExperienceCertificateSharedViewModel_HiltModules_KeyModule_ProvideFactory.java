/*
 * Wraps KeyModule.provide() in a Factory<String>: get() returns the certificate view model's class
 * name, and create() hands out one shared instance.
 */
package com.cysaria.vldl.driverExperience.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DriverExperienceCertificateSharedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DriverExperienceCertificateSharedViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The literal from KeyModule is never null, but this check keeps a null from ever being
    // injected if that method changes.
    return Preconditions.checkNotNullFromProvides(DriverExperienceCertificateSharedViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DriverExperienceCertificateSharedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DriverExperienceCertificateSharedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
