/*
 * Supplies the class-name key from KeyModule to Dagger and rejects a null result. One stateless
 * instance serves every caller.
 */
package com.cysaria.vldl.vehiclelicense;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainRenewVehicleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MainRenewVehicleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MainRenewVehicleViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder builds INSTANCE only when create() first loads it, so there is no eager
   * setup and no locking.
   */
  private static final class InstanceHolder {
    private static final MainRenewVehicleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainRenewVehicleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
