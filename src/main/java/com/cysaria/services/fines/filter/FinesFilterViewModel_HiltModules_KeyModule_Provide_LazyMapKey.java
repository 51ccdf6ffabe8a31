package com.cysaria.services.fines.filter;

/**
 * A class to hold fully qualified class key for the @ViewModel class FinesFilterViewModel to enable lookup
 * from the map during injection.
 */
public final class FinesFilterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Typed reference that keeps the class through shrinking; nothing reads it.
   */
  @SuppressWarnings("unused")
  static FinesFilterViewModel keepFieldType;

  /**
   * Must match the Binds key for the same view model exactly.
   */
  public static String lazyClassKeyName = "com.cysaria.services.fines.filter.FinesFilterViewModel";
}
