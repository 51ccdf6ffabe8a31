/*
 * Provides the true value that KeyModule contributes for NewDriverLicensePaymentResultViewModel,
 * always via KeyModule.provide(). Since the factory keeps no state, create() hands back a single
 * shared instance instead of allocating one per call.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.result;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NewDriverLicensePaymentResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NewDriverLicensePaymentResultViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewDriverLicensePaymentResultViewModel_HiltModules.KeyModule.provide();
  }

  // INSTANCE is built when this holder is first loaded, which the JVM does once and thread-safely.
  private static final class InstanceHolder {
    static final NewDriverLicensePaymentResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewDriverLicensePaymentResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
