/*
 * Provides the true value KeyModule contributes for NewDriverLicensePaymentSummaryViewModel,
 * returning what KeyModule.provide() gives. The factory has no fields, so create() always returns
 * the same lazily built instance and never allocates a new one.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.summary;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NewDriverLicensePaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NewDriverLicensePaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewDriverLicensePaymentSummaryViewModel_HiltModules.KeyModule.provide();
  }

  // Loading this holder on first access creates INSTANCE exactly once, with thread safety from JVM
  // class initialization.
  private static final class InstanceHolder {
    static final NewDriverLicensePaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewDriverLicensePaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
