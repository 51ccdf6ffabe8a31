/*
 * Hands out KeyModule's class-name string through a Factory and rejects a null result.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EScooterChangePhoneVisitorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the one shared instance held by InstanceHolder, because the factory has no fields.
   */
  public static EScooterChangePhoneVisitorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the @Provides method returns null.
    return Preconditions.checkNotNullFromProvides(EScooterChangePhoneVisitorViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EScooterChangePhoneVisitorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EScooterChangePhoneVisitorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
