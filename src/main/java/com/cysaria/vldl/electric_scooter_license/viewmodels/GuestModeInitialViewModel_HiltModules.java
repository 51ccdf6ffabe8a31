/*
 * Registers GuestModeInitialViewModel with Hilt. BindsModule enters the view model into the
 * ViewModel map under its fully qualified class name, and KeyModule supplies that same name to a
 * string set. Both literals must name the same class for the two entries to correspond.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GuestModeInitialViewModel_HiltModules {
  private GuestModeInitialViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.electric_scooter_license.viewmodels.GuestModeInitialViewModel")
    public abstract ViewModel binds(GuestModeInitialViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.electric_scooter_license.viewmodels.GuestModeInitialViewModel";
    }
  }
}
