package com.cysaria.services.fines.guest;

/**
 * A class to hold fully qualified class key for the @ViewModel class FinesGuestModeScreenVM to enable lookup
 * from the map during injection.
 */
public final class FinesGuestModeScreenVM_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Typed reference kept only so shrinking retains the class.
   */
  @SuppressWarnings("unused")
  static FinesGuestModeScreenVM keepFieldType;

  /**
   * Must be identical to the matching Binds key string.
   */
  public static String lazyClassKeyName = "com.cysaria.services.fines.guest.FinesGuestModeScreenVM";
}
