/*
 * Creates the review summary view model, which takes no dependencies. get and newInstance each
 * build a new view model, while create always returns one factory instance held in a nested class.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.reviewSummary;

import dagger.internal.Factory;

public final class RenewReplaceAmendDriverLicenseReviewSummaryViewModel_Factory implements Factory<RenewReplaceAmendDriverLicenseReviewSummaryViewModel> {
  @Override
  public RenewReplaceAmendDriverLicenseReviewSummaryViewModel get() {
    return newInstance();
  }

  public static RenewReplaceAmendDriverLicenseReviewSummaryViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call returns a distinct view model; only the factory object is shared.
   */
  public static RenewReplaceAmendDriverLicenseReviewSummaryViewModel newInstance() {
    return new RenewReplaceAmendDriverLicenseReviewSummaryViewModel();
  }

  private static final class InstanceHolder {
    static final RenewReplaceAmendDriverLicenseReviewSummaryViewModel_Factory INSTANCE = new RenewReplaceAmendDriverLicenseReviewSummaryViewModel_Factory();
  }
}
