/*
 * Supplies the Boolean map entry from KeyModule; get() and the static provide() both return
 * KeyModule.provide(), which is always true.
 */
package com.cysaria.vldl.common.deliveryMethodsForDL;

import dagger.internal.Factory;

public final class CommonDrivingLicenseDeliveryMethodsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CommonDrivingLicenseDeliveryMethodsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CommonDrivingLicenseDeliveryMethodsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the JVM builds INSTANCE once, on the first create() call, so every caller shares
   * one factory.
   */
  private static final class InstanceHolder {
    static final CommonDrivingLicenseDeliveryMethodsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommonDrivingLicenseDeliveryMethodsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
