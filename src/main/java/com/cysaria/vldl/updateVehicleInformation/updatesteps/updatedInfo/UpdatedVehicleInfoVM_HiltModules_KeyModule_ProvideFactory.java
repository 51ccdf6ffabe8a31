/*
 * Supplies the KeyModule map value as a Boolean by delegating to KeyModule.provide, which always
 * returns true.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.updatedInfo;

import dagger.internal.Factory;

public final class UpdatedVehicleInfoVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UpdatedVehicleInfoVM_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, since the factory holds no state. The nested holder class
    // defers creating that instance until create is first called.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UpdatedVehicleInfoVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final UpdatedVehicleInfoVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdatedVehicleInfoVM_HiltModules_KeyModule_ProvideFactory();
  }
}
