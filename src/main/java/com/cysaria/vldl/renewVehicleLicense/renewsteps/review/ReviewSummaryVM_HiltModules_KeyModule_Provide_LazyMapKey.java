/*
 * Pairs a static field typed ReviewSummaryVM with that class's full package-qualified name as
 * text.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.review;

public final class ReviewSummaryVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static ReviewSummaryVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.renewVehicleLicense.renewsteps.review.ReviewSummaryVM";
}
