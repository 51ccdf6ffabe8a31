/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean. Each get() calls that static method, and
 * create hands out one shared instance.
 */
package com.cysaria.services.fines.pay_public_fines.contact_details_for_guest_mode;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactDetailForGuestModeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ContactDetailForGuestModeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ContactDetailForGuestModeViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class is only set up the first time create() touches it. Class initialization then
  // makes sure there is only one instance.
  private static final class InstanceHolder {
    static final ContactDetailForGuestModeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContactDetailForGuestModeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
