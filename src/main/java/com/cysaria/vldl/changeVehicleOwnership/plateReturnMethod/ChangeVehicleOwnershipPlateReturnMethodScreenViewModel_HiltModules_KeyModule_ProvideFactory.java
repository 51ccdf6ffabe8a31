/*
 * Exposes the ChangeVehicleOwnershipPlateReturnMethodScreenViewModel key as a Factory<String>.
 * Every get() goes through provide(), which calls KeyModule.provide() and rejects a null result.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateReturnMethod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeVehicleOwnershipPlateReturnMethodScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChangeVehicleOwnershipPlateReturnMethodScreenViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Returns the same shared instance each time; the factory holds no fields, so sharing it is
    // harmless.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the provider method returns null, though here it returns a constant.
    return Preconditions.checkNotNullFromProvides(ChangeVehicleOwnershipPlateReturnMethodScreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized on the first create() call, which gives lazy, thread-safe,
   * one-time creation of INSTANCE.
   */
  private static final class InstanceHolder {
    private static final ChangeVehicleOwnershipPlateReturnMethodScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeVehicleOwnershipPlateReturnMethodScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
