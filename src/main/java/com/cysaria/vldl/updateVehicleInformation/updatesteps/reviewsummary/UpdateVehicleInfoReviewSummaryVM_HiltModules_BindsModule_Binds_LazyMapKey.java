/*
 * Supplies the fully qualified name used as BindsModule's lazy map key; keepFieldType references
 * the class that name identifies.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.reviewsummary;

public final class UpdateVehicleInfoReviewSummaryVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.updateVehicleInformation.updatesteps.reviewsummary.UpdateVehicleInfoReviewSummaryVM";

  static UpdateVehicleInfoReviewSummaryVM keepFieldType;
}
