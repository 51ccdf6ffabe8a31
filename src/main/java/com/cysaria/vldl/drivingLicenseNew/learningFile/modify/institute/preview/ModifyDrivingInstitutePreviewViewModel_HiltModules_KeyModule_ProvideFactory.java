/*
 * Serves the constant true from KeyModule.provide through Dagger's Factory interface, using one
 * shared factory instance.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute.preview;

import dagger.internal.Factory;

public final class ModifyDrivingInstitutePreviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The boolean is boxed to Boolean here.
    return provide();
  }

  public static ModifyDrivingInstitutePreviewViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Using the holder class defers creating the instance until the first call, and class
    // initialisation ensures that only one instance is ever made.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ModifyDrivingInstitutePreviewViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ModifyDrivingInstitutePreviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ModifyDrivingInstitutePreviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
