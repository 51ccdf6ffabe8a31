/*
 * Wraps KeyModule.provide in a stateless Dagger Factory of String, so get and the static provide
 * both return the training-course view model's key.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ValidLicenseTrainingCourseWebViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ValidLicenseTrainingCourseWebViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // create returns the one INSTANCE held by the nested holder class.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ValidLicenseTrainingCourseWebViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ValidLicenseTrainingCourseWebViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ValidLicenseTrainingCourseWebViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
