/*
 * Supplies the boolean map entry for the review summary key module. get and provide both return
 * the result of KeyModule.provide, which is true, and create hands out one shared factory
 * instance.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.reviewSummary;

import dagger.internal.Factory;

public final class RenewReplaceAmendDriverLicenseReviewSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RenewReplaceAmendDriverLicenseReviewSummaryViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RenewReplaceAmendDriverLicenseReviewSummaryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded, and INSTANCE built, only on the first call to create, so the
   * factory is created lazily without explicit locking.
   */
  private static final class InstanceHolder {
    static final RenewReplaceAmendDriverLicenseReviewSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RenewReplaceAmendDriverLicenseReviewSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
