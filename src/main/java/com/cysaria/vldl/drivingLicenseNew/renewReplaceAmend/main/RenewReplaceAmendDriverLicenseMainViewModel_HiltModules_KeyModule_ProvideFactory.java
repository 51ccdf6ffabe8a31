/*
 * Exposes KeyModule's true flag to Dagger as a Factory<Boolean>. get and provide only delegate to
 * KeyModule.provide. create always returns one shared instance.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.main;

import dagger.internal.Factory;

public final class RenewReplaceAmendDriverLicenseMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RenewReplaceAmendDriverLicenseMainViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RenewReplaceAmendDriverLicenseMainViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder class is initialized only when create first reads INSTANCE, and the JVM runs
   * that initialization once, so every caller sees the same factory.
   */
  private static final class InstanceHolder {
    static final RenewReplaceAmendDriverLicenseMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RenewReplaceAmendDriverLicenseMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
