/*
 * Exposes KeyModule.provide() (true) as a Factory<Boolean> so the dependency graph can fill the
 * CommonDeliveryMethodVM entry of the key map.
 */
package com.cysaria.common.deliveryMethod;

import dagger.internal.Factory;

public final class CommonDeliveryMethodVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CommonDeliveryMethodVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CommonDeliveryMethodVM_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built once, when this holder class is first touched through create().
   */
  private static final class InstanceHolder {
    static final CommonDeliveryMethodVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommonDeliveryMethodVM_HiltModules_KeyModule_ProvideFactory();
  }
}
