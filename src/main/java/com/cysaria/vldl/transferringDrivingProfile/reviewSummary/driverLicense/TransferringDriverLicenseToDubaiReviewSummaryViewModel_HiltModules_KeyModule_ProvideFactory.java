/*
 * Provides the driver license review summary ViewModel's key string to Dagger. get forwards to the
 * static provide, which calls KeyModule.provide and rejects a null result. create returns a single
 * instance held in a nested class and built only when first requested.
 */
package com.cysaria.vldl.transferringDrivingProfile.reviewSummary.driverLicense;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransferringDriverLicenseToDubaiReviewSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransferringDriverLicenseToDubaiReviewSummaryViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws when the @Provides method returns null, so the set never
    // receives null.
    return Preconditions.checkNotNullFromProvides(TransferringDriverLicenseToDubaiReviewSummaryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TransferringDriverLicenseToDubaiReviewSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransferringDriverLicenseToDubaiReviewSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
