/*
 * Builds ReplacementReviewSummaryViewModel from a single PlateServiceHelper provider. get() wraps
 * that provider in DoubleCheck.lazy, so the helper is resolved on first use and then reused by
 * that view model. newInstance() takes a Lazy that is already built, for callers that bypass the
 * provider path.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.reviewSummary;

import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateServiceHelper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReplacementReviewSummaryViewModel_Factory implements Factory<ReplacementReviewSummaryViewModel> {
  private final Provider<PlateServiceHelper> plateServiceHelperProvider;

  public ReplacementReviewSummaryViewModel_Factory(
      Provider<PlateServiceHelper> plateServiceHelperProvider) {
    this.plateServiceHelperProvider = plateServiceHelperProvider;
  }

  @Override
  public ReplacementReviewSummaryViewModel get() {
    // A fresh Lazy per call means no cached helper carries over between view models.
    return newInstance(DoubleCheck.lazy(plateServiceHelperProvider));
  }

  public static ReplacementReviewSummaryViewModel_Factory create(
      Provider<PlateServiceHelper> plateServiceHelperProvider) {
    return new ReplacementReviewSummaryViewModel_Factory(plateServiceHelperProvider);
  }

  public static ReplacementReviewSummaryViewModel newInstance(
      Lazy<PlateServiceHelper> plateServiceHelper) {
    return new ReplacementReviewSummaryViewModel(plateServiceHelper);
  }
}
