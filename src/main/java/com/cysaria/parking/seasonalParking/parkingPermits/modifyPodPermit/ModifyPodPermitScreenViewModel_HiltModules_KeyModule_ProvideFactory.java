/*
 * Dagger factory for KeyModule's boolean. create() always hands out the single instance held by
 * InstanceHolder, which is initialized when first used. get() boxes the result of provide(), which
 * delegates to KeyModule.provide() and so is always true.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.modifyPodPermit;

import dagger.internal.Factory;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ModifyPodPermitScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ModifyPodPermitScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ModifyPodPermitScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ModifyPodPermitScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ModifyPodPermitScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
