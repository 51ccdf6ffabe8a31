/*
 * Registers EScooterChangePhoneVisitorViewModel twice under its fully qualified class name: once
 * as a ViewModel map entry and once as a string in a set. Both literals must be identical, so
 * renaming or moving the class means editing both.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EScooterChangePhoneVisitorViewModel_HiltModules {
  private EScooterChangePhoneVisitorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.electric_scooter_license.viewmodels.EScooterChangePhoneVisitorViewModel")
    public abstract ViewModel binds(EScooterChangePhoneVisitorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.electric_scooter_license.viewmodels.EScooterChangePhoneVisitorViewModel";
    }
  }
}
