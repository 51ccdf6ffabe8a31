/*
 * Exposes the preview KeyModule.provide() as a Dagger Factory of Boolean whose get() always
 * returns true.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense.preview;

import dagger.internal.Factory;

public final class ExistingForeignDrivingLicensePreviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result of provide() into a Boolean to satisfy Factory<Boolean>.
    return provide();
  }

  public static ExistingForeignDrivingLicensePreviewViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Hands out a single shared instance; the nested holder is initialized on first use, so
    // creation is lazy and runs once under JVM class-initialization rules.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExistingForeignDrivingLicensePreviewViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ExistingForeignDrivingLicensePreviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExistingForeignDrivingLicensePreviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
