package com.cysaria.services.fines.filter;

/**
 * A class to hold fully qualified class key for the @ViewModel class FinesFilterViewModel to enable lookup
 * from the map during injection.
 */
public final class FinesFilterViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps the filter view model class referenced so shrinking does not remove it.
   */
  @SuppressWarnings("unused")
  static FinesFilterViewModel keepFieldType;

  /**
   * Lookup key string; must equal the class's fully qualified name exactly.
   */
  public static String lazyClassKeyName = "com.cysaria.services.fines.filter.FinesFilterViewModel";
}
