/*
 * Wraps KeyModule's constant true flag as a Dagger Factory. create() returns one shared instance,
 * and get() boxes the result of provide().
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.reviewsummary;

import dagger.internal.Factory;

public final class UpdateVehicleInfoReviewSummaryVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UpdateVehicleInfoReviewSummaryVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UpdateVehicleInfoReviewSummaryVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes the holder, and so this instance, on the first create() call.
     */
    static final UpdateVehicleInfoReviewSummaryVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateVehicleInfoReviewSummaryVM_HiltModules_KeyModule_ProvideFactory();
  }
}
