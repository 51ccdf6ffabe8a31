/*
 * Supplies DrivingLearningPermitsPaymentSummaryViewModel instances to Dagger through a Factory
 * with no dependencies, because the view model is built with its no-argument constructor.
 */
package com.cysaria.vldl.learningPermits.paymentSummary;

import dagger.internal.Factory;

public final class DrivingLearningPermitsPaymentSummaryViewModel_Factory implements Factory<DrivingLearningPermitsPaymentSummaryViewModel> {
  @Override
  public DrivingLearningPermitsPaymentSummaryViewModel get() {
    return newInstance();
  }

  public static DrivingLearningPermitsPaymentSummaryViewModel_Factory create() {
    // Returns the one shared factory from InstanceHolder instead of allocating a new one; each
    // get() on it still builds a fresh view model.
    return InstanceHolder.INSTANCE;
  }

  public static DrivingLearningPermitsPaymentSummaryViewModel newInstance() {
    return new DrivingLearningPermitsPaymentSummaryViewModel();
  }

  /**
   * The holder class creates the shared factory only when create() first touches it, and JVM class
   * initialization makes that one-time step thread safe.
   */
  private static final class InstanceHolder {
    private static final DrivingLearningPermitsPaymentSummaryViewModel_Factory INSTANCE = new DrivingLearningPermitsPaymentSummaryViewModel_Factory();
  }
}
