package com.cysaria.services.fines.pay_public_fines.contact_details_for_guest_mode;

/**
 * A class to hold fully qualified class key for the @ViewModel class ContactDetailForGuestModeViewModel to enable lookup
 * from the map during injection.
 */
public final class ContactDetailForGuestModeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Typed reference that keeps the class through shrinking; never read.
   */
  @SuppressWarnings("unused")
  static ContactDetailForGuestModeViewModel keepFieldType;

  /**
   * Must match the Binds key string for the same view model exactly.
   */
  public static String lazyClassKeyName = "com.cysaria.services.fines.pay_public_fines.contact_details_for_guest_mode.ContactDetailForGuestModeViewModel";
}
