/*
 * Registers the guest-mode fines ViewModel with Hilt in two halves: BindsModule puts the instance
 * into a ViewModel map, and KeyModule adds the same key to a string set.
 */
package com.cysaria.services.fines.guest;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FinesGuestModeScreenVM_HiltModules {
  private FinesGuestModeScreenVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string in KeyModule must stay identical, or the ViewModel is registered
     * under one key and looked up under another.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.fines.guest.FinesGuestModeScreenVM")
    public abstract ViewModel binds(FinesGuestModeScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.fines.guest.FinesGuestModeScreenVM";
    }
  }
}
