/*
 * Holds the stepper view model's fully qualified class name as a string, used as the lazy key for
 * the KeyModule map entry.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.stepper;

public final class GrievanceStepperViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static GrievanceStepperViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.services.finesGrievanceFeature.newRequest.stepper.GrievanceStepperViewModel" ;
}
