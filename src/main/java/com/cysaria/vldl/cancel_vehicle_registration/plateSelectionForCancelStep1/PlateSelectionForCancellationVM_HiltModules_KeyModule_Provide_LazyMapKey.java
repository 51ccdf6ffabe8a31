package com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1;

// Keeps the view model's class name for the lazy class key of the provide method.
public final class PlateSelectionForCancellationVM_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The field is never read; its declared type keeps the view model class referenced alongside the
   * string key.
   */
  static PlateSelectionForCancellationVM keepFieldType;

  /**
   * Must equal the view model's fully qualified name, so a rename or package move has to update
   * this string.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1.PlateSelectionForCancellationVM";
}
