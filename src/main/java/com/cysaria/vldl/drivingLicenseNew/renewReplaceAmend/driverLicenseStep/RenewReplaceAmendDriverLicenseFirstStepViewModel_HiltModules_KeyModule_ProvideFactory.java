/*
 * Wraps KeyModule's boolean in a single factory object. create() always hands back the
 * InstanceHolder instance, and get() boxes provide(), which forwards to KeyModule.provide() and so
 * always gives true.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.driverLicenseStep;

import dagger.internal.Factory;

public final class RenewReplaceAmendDriverLicenseFirstStepViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RenewReplaceAmendDriverLicenseFirstStepViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RenewReplaceAmendDriverLicenseFirstStepViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Because this is a nested holder class, INSTANCE is built only when create() first accesses it.
   */
  private static final class InstanceHolder {
    static final RenewReplaceAmendDriverLicenseFirstStepViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RenewReplaceAmendDriverLicenseFirstStepViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
