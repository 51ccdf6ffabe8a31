/*
 * Presents KeyModule.provide as a Factory<String>. get() forwards to the static provide, which
 * returns the success-screen view model's class-name key only after checkNotNullFromProvides has
 * confirmed it is non-null.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EscooterLicenseSuccessScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EscooterLicenseSuccessScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EscooterLicenseSuccessScreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the single instance, created when create() first loads this holder.
   */
  private static final class InstanceHolder {
    private static final EscooterLicenseSuccessScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EscooterLicenseSuccessScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
