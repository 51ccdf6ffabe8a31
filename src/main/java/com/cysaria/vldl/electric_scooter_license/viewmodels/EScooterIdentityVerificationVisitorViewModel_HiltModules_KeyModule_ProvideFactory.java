/*
 * Exposes KeyModule's class-name string as a Factory, throwing if that string is null.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EScooterIdentityVerificationVisitorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Every call returns the same stateless instance held by InstanceHolder, which is created on
   * first use.
   */
  public static EScooterIdentityVerificationVisitorViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if KeyModule.provide ever returns null.
    return Preconditions.checkNotNullFromProvides(EScooterIdentityVerificationVisitorViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EScooterIdentityVerificationVisitorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EScooterIdentityVerificationVisitorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
