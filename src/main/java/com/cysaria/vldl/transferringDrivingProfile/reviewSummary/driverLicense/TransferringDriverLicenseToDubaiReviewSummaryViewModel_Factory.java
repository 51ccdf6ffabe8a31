/*
 * Builds the driver license review summary ViewModel, whose constructor takes no arguments. create
 * returns one shared factory from InstanceHolder, while every get call makes a separate ViewModel
 * via newInstance.
 */
package com.cysaria.vldl.transferringDrivingProfile.reviewSummary.driverLicense;

import dagger.internal.Factory;

public final class TransferringDriverLicenseToDubaiReviewSummaryViewModel_Factory implements Factory<TransferringDriverLicenseToDubaiReviewSummaryViewModel> {
  @Override
  public TransferringDriverLicenseToDubaiReviewSummaryViewModel get() {
    return newInstance();
  }

  public static TransferringDriverLicenseToDubaiReviewSummaryViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TransferringDriverLicenseToDubaiReviewSummaryViewModel newInstance() {
    // No dependencies are passed, so nothing is injected into this ViewModel through its
    // constructor.
    return new TransferringDriverLicenseToDubaiReviewSummaryViewModel();
  }

  private static final class InstanceHolder {
    /**
     * Created the first time create reads INSTANCE, relying on JVM class initialization for a
     * lazy, thread-safe singleton.
     */
    private static final TransferringDriverLicenseToDubaiReviewSummaryViewModel_Factory INSTANCE = new TransferringDriverLicenseToDubaiReviewSummaryViewModel_Factory();
  }
}
