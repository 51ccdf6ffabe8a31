package com.cysaria.services.fines.main;

/**
 * A class to hold fully qualified class key for the @ViewModel class FineMainViewModel to enable lookup
 * from the map during injection.
 */
public final class FineMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps the main view model class referenced through shrinking.
   */
  @SuppressWarnings("unused")
  static FineMainViewModel keepFieldType;

  /**
   * Lookup key; must equal the class's fully qualified name.
   */
  public static String lazyClassKeyName = "com.cysaria.services.fines.main.FineMainViewModel";
}
