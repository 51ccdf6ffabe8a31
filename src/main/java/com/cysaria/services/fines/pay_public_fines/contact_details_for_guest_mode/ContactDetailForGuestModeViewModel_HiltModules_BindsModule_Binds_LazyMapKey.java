package com.cysaria.services.fines.pay_public_fines.contact_details_for_guest_mode;

/**
 * A class to hold fully qualified class key for the @ViewModel class ContactDetailForGuestModeViewModel to enable lookup
 * from the map during injection.
 */
public final class ContactDetailForGuestModeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps the view model class referenced so shrinking does not strip it.
   */
  @SuppressWarnings("unused")
  static ContactDetailForGuestModeViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name, since lookup matches on this string.
   */
  public static String lazyClassKeyName = "com.cysaria.services.fines.pay_public_fines.contact_details_for_guest_mode.ContactDetailForGuestModeViewModel";
}
