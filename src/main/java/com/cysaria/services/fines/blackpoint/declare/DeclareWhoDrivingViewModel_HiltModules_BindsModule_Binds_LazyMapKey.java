package com.cysaria.services.fines.blackpoint.declare;

/**
 * A class to hold fully qualified class key for the @ViewModel class DeclareWhoDrivingViewModel to enable lookup
 * from the map during injection.
 */
public final class DeclareWhoDrivingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed reference that keeps the view model class from being stripped; never read at runtime.
   */
  @SuppressWarnings("unused")
  static DeclareWhoDrivingViewModel keepFieldType;

  /**
   * Lookup key for this view model; must stay identical to the class's fully qualified name.
   */
  public static String lazyClassKeyName = "com.cysaria.services.fines.blackpoint.declare.DeclareWhoDrivingViewModel";
}
