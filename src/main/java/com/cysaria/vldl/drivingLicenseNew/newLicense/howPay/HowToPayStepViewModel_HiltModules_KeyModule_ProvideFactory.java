/*
 * Presents HowToPayStepViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of Boolean
 * that always yields true.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.howPay;

import dagger.internal.Factory;

public final class HowToPayStepViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true into a Boolean.
    return provide();
  }

  public static HowToPayStepViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, created lazily and only once when InstanceHolder is first
    // initialized.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HowToPayStepViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HowToPayStepViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HowToPayStepViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
