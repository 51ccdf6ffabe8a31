/*
 * Supplies the Boolean entry that KeyModule contributes for
 * NewDriverLicenseReviewSummaryStepViewModel. get calls provide, which forwards to
 * KeyModule.provide and yields true, while create returns one shared instance.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.reviewSummary;

import dagger.internal.Factory;

public final class NewDriverLicenseReviewSummaryStepViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NewDriverLicenseReviewSummaryStepViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewDriverLicenseReviewSummaryStepViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built on first access, under the JVM's one-time class initialization.
   */
  private static final class InstanceHolder {
    static final NewDriverLicenseReviewSummaryStepViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewDriverLicenseReviewSummaryStepViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
