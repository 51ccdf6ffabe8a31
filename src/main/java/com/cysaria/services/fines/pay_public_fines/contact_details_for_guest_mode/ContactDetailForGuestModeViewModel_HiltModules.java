/*
 * Registers ContactDetailForGuestModeViewModel in two maps that share one class key. KeyModule
 * adds a true marker under that key. BindsModule binds the view model itself as a ViewModel, so
 * the key must be the same in both.
 */
package com.cysaria.services.fines.pay_public_fines.contact_details_for_guest_mode;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ContactDetailForGuestModeViewModel_HiltModules {
  private ContactDetailForGuestModeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ContactDetailForGuestModeViewModel.class)
    public static boolean provide() {
      // The value holds no data, since only the presence of the key is used.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ContactDetailForGuestModeViewModel.class)
    public abstract ViewModel binds(ContactDetailForGuestModeViewModel vm);
  }
}
