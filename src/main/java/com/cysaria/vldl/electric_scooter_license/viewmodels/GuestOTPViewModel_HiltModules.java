/*
 * Registers GuestOTPViewModel with Hilt. BindsModule puts it in the ViewModel map keyed by its
 * fully qualified class name, and KeyModule adds that same name to a string set, so both literals
 * must stay equal.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GuestOTPViewModel_HiltModules {
  private GuestOTPViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.electric_scooter_license.viewmodels.GuestOTPViewModel")
    public abstract ViewModel binds(GuestOTPViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.electric_scooter_license.viewmodels.GuestOTPViewModel";
    }
  }
}
