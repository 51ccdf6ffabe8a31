/*
 * Exposes the KeyModule string as a Dagger Factory through one shared instance. get() and
 * provide() both defer to the module and throw if it returns null. The holder class builds the
 * instance only when create() first touches it.
 */
package com.cysaria.verifyMobileNumber;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtpVerifyMobileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OtpVerifyMobileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OtpVerifyMobileViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OtpVerifyMobileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OtpVerifyMobileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
