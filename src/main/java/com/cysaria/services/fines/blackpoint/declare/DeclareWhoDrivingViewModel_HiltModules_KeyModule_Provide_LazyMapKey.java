package com.cysaria.services.fines.blackpoint.declare;

/**
 * A class to hold fully qualified class key for the @ViewModel class DeclareWhoDrivingViewModel to enable lookup
 * from the map during injection.
 */
public final class DeclareWhoDrivingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the view model class referenced for shrinking tools; the field is never assigned or
   * read.
   */
  @SuppressWarnings("unused")
  static DeclareWhoDrivingViewModel keepFieldType;

  /**
   * Has to match the Binds key string for the same class so both map entries agree.
   */
  public static String lazyClassKeyName = "com.cysaria.services.fines.blackpoint.declare.DeclareWhoDrivingViewModel";
}
