package com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1;

// Keeps the view model's class name for the lazy class key of the binds method.
public final class PlateSelectionForCancellationVM_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The field is never read; its declared type keeps the view model class referenced while the key
   * itself is held only as a string.
   */
  static PlateSelectionForCancellationVM keepFieldType;

  /**
   * Must match the view model's fully qualified name exactly, or the lazy map key no longer
   * resolves to that class.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1.PlateSelectionForCancellationVM";
}
