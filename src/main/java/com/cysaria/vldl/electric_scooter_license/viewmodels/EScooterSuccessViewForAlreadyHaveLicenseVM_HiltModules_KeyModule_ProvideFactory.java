/*
 * Wraps KeyModule.provide as a Factory<String>. get() delegates to the static provide, which
 * passes the module's class-name key through checkNotNullFromProvides, so a null result throws
 * instead of reaching the set.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EScooterSuccessViewForAlreadyHaveLicenseVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EScooterSuccessViewForAlreadyHaveLicenseVM_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EScooterSuccessViewForAlreadyHaveLicenseVM_HiltModules.KeyModule.provide());
  }

  /**
   * One stateless instance serves every create() call, and it is built lazily when this holder
   * class is first initialized.
   */
  private static final class InstanceHolder {
    private static final EScooterSuccessViewForAlreadyHaveLicenseVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new EScooterSuccessViewForAlreadyHaveLicenseVM_HiltModules_KeyModule_ProvideFactory();
  }
}
