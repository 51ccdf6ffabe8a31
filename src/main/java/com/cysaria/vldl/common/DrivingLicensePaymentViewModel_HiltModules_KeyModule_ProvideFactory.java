/*
 * Exposes the DrivingLicensePaymentViewModel key string as a Dagger Factory. Both get and the
 * static provide read KeyModule.provide and reject a null result through checkNotNullFromProvides.
 */
package com.cysaria.vldl.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrivingLicensePaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DrivingLicensePaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DrivingLicensePaymentViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialization of this holder creates the single instance lazily on the first create
   * call, with no explicit locking.
   */
  private static final class InstanceHolder {
    private static final DrivingLicensePaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrivingLicensePaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
