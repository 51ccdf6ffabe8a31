package com.cysaria.services.fines.blackpoint.assign.someone;

/**
 * A class to hold fully qualified class key for the @ViewModel class AssignSomeOneElseViewModel to enable lookup
 * from the map during injection.
 */
public final class AssignSomeOneElseViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Holds a typed reference so the view model class survives code shrinking even though nothing
   * reads this field.
   */
  @SuppressWarnings("unused")
  static AssignSomeOneElseViewModel keepFieldType;

  /**
   * Must match the Binds key for the same view model exactly, or the key entry and the binding
   * entry diverge.
   */
  public static String lazyClassKeyName = "com.cysaria.services.fines.blackpoint.assign.someone.AssignSomeOneElseViewModel";
}
