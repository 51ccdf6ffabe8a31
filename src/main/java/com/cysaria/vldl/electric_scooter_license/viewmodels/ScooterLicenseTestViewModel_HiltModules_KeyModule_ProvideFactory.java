/*
 * Adapts KeyModule.provide to Dagger's Factory of String; the factory holds no state, so create
 * returns one shared instance.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScooterLicenseTestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ScooterLicenseTestViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module returns null, rather than passing null into the set.
    return Preconditions.checkNotNullFromProvides(ScooterLicenseTestViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Built lazily on the first use of create.
   */
  private static final class InstanceHolder {
    private static final ScooterLicenseTestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScooterLicenseTestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
