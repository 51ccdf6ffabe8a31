/*
 * Exposes the OtpVerificationMV key string as a Dagger Factory backed by KeyModule.provide(),
 * using one shared instance.
 */
package com.cysaria.parking.addVehicle.manage.otp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtpVerificationMV_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OtpVerificationMV_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method yields null, so callers always receive a non-null key.
    return Preconditions.checkNotNullFromProvides(OtpVerificationMV_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created the first time create() references InstanceHolder, then reused on every later call.
     */
    private static final OtpVerificationMV_HiltModules_KeyModule_ProvideFactory INSTANCE = new OtpVerificationMV_HiltModules_KeyModule_ProvideFactory();
  }
}
