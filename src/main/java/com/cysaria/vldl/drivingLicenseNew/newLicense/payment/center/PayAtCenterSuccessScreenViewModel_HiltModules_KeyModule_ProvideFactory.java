/*
 * Supplies the constant true that KeyModule contributes for PayAtCenterSuccessScreenViewModel by
 * delegating to KeyModule.provide(). The factory holds no state, so create() always returns one
 * shared instance.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.center;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PayAtCenterSuccessScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PayAtCenterSuccessScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PayAtCenterSuccessScreenViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class creates INSTANCE on first use, and JVM class initialization makes that
  // thread-safe.
  private static final class InstanceHolder {
    static final PayAtCenterSuccessScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PayAtCenterSuccessScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
