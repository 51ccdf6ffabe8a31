/*
 * Supplies the select-vehicle key string as a Factory. get() and the static provide() both return
 * KeyModule.provide() after a null check, and create() always returns the same shared instance.
 */
package com.cysaria.vldl.vehicle_license_certificate.selectVehicle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleLicenseCertificateSelectVehicleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleLicenseCertificateSelectVehicleViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(VehicleLicenseCertificateSelectVehicleViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building the single instance until create() first reads it, and JVM
   * class initialization keeps that thread-safe.
   */
  private static final class InstanceHolder {
    private static final VehicleLicenseCertificateSelectVehicleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleLicenseCertificateSelectVehicleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
