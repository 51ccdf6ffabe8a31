/*
 * Supplies the key string from KeyModule to Dagger's set of view model keys. provide passes it
 * through Preconditions.checkNotNullFromProvides, which throws if it is null, and create always
 * returns one shared instance.
 */
package com.cysaria.vldl.transferringDrivingProfile.selectEmirate.driverLicense;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransferringDriverLicenseSelectEmirateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransferringDriverLicenseSelectEmirateViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TransferringDriverLicenseSelectEmirateViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is loaded on the first create call, so INSTANCE is built once and lazily.
   */
  private static final class InstanceHolder {
    private static final TransferringDriverLicenseSelectEmirateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransferringDriverLicenseSelectEmirateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
