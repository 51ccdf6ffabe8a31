/*
 * Holds ReviewSummaryVM's fully qualified name as a string beside a static field of that type.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.review;

public final class ReviewSummaryVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static ReviewSummaryVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.renewVehicleLicense.renewsteps.review.ReviewSummaryVM";
}
