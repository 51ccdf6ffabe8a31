package com.cysaria.services.fines.main;

/**
 * A class to hold fully qualified class key for the @ViewModel class FineMainViewModel to enable lookup
 * from the map during injection.
 */
public final class FineMainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Typed reference that only keeps the class through shrinking.
   */
  @SuppressWarnings("unused")
  static FineMainViewModel keepFieldType;

  /**
   * Must match the Binds key string for this view model.
   */
  public static String lazyClassKeyName = "com.cysaria.services.fines.main.FineMainViewModel";
}
