/*
 * Dagger factory for KeyModule's map value. create() returns one shared instance from
 * InstanceHolder, which the JVM initializes once on first use. get() and provide() both return
 * KeyModule.provide(), which is always true; get() returns it boxed as a Boolean.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.consentForModify;

import dagger.internal.Factory;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConsentForModifyPermitViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ConsentForModifyPermitViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ConsentForModifyPermitViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ConsentForModifyPermitViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConsentForModifyPermitViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
