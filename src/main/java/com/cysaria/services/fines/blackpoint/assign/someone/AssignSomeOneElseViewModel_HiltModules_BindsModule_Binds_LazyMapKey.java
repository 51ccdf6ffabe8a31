package com.cysaria.services.fines.blackpoint.assign.someone;

/**
 * A class to hold fully qualified class key for the @ViewModel class AssignSomeOneElseViewModel to enable lookup
 * from the map during injection.
 */
public final class AssignSomeOneElseViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps a typed reference to the view model class so shrinking tools retain the class that the
   * string key below names.
   */
  @SuppressWarnings("unused")
  static AssignSomeOneElseViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name exactly, since map lookups match on this
   * string rather than on the class.
   */
  public static String lazyClassKeyName = "com.cysaria.services.fines.blackpoint.assign.someone.AssignSomeOneElseViewModel";
}
