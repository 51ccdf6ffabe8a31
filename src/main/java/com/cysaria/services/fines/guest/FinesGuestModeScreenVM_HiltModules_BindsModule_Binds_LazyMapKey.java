package com.cysaria.services.fines.guest;

/**
 * A class to hold fully qualified class key for the @ViewModel class FinesGuestModeScreenVM to enable lookup
 * from the map during injection.
 */
public final class FinesGuestModeScreenVM_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps the guest mode view model class referenced through shrinking.
   */
  @SuppressWarnings("unused")
  static FinesGuestModeScreenVM keepFieldType;

  /**
   * Map key; must equal the class's fully qualified name exactly.
   */
  public static String lazyClassKeyName = "com.cysaria.services.fines.guest.FinesGuestModeScreenVM";
}
