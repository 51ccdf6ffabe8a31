/*
 * Supplies KeyModule's key string as a Dagger Factory of String. The factory holds no state, so
 * create returns the one instance kept in InstanceHolder, which is built when that nested class
 * first loads.
 */
package com.cysaria.vldl.renewVehicleLicense.manageVehicle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RenewVehicleUpdateInformationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RenewVehicleUpdateInformationViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the Provides method returns null, rather than passing
    // null on.
    return Preconditions.checkNotNullFromProvides(RenewVehicleUpdateInformationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RenewVehicleUpdateInformationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RenewVehicleUpdateInformationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
