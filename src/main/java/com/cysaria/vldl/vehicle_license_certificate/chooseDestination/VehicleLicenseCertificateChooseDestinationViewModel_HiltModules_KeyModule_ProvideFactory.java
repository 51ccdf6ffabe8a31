/*
 * Supplies the choose-destination view model's key string to Dagger through one shared factory
 * instance. Both get and the static provide return KeyModule's string after a non-null check.
 */
package com.cysaria.vldl.vehicle_license_certificate.chooseDestination;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleLicenseCertificateChooseDestinationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleLicenseCertificateChooseDestinationViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method ever returns null; otherwise it passes
    // the string through unchanged.
    return Preconditions.checkNotNullFromProvides(VehicleLicenseCertificateChooseDestinationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized only when create first reads INSTANCE. JVM class
   * initialization runs once, so every caller gets the same object.
   */
  private static final class InstanceHolder {
    private static final VehicleLicenseCertificateChooseDestinationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleLicenseCertificateChooseDestinationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
