/*
 * Provides the ConfirmPlateVM key string to Dagger. get and the static provide both call
 * KeyModule.provide with a non-null check, and create hands back one shared factory.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.confirmPlates;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfirmPlateVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConfirmPlateVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ConfirmPlateVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built on the first access to the holder class, so it is created lazily and only once.
     */
    private static final ConfirmPlateVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConfirmPlateVM_HiltModules_KeyModule_ProvideFactory();
  }
}
