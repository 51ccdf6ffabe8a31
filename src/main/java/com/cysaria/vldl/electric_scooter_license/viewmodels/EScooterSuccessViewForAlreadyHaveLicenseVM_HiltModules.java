/*
 * Registers the view model with Hilt through two Dagger modules. BindsModule places the instance
 * in a ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name to
 * a set of strings. Both literals must match exactly, or the name in the set would not match the
 * map key.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EScooterSuccessViewForAlreadyHaveLicenseVM_HiltModules {
  private EScooterSuccessViewForAlreadyHaveLicenseVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.electric_scooter_license.viewmodels.EScooterSuccessViewForAlreadyHaveLicenseVM")
    public abstract ViewModel binds(EScooterSuccessViewForAlreadyHaveLicenseVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.electric_scooter_license.viewmodels.EScooterSuccessViewForAlreadyHaveLicenseVM";
    }
  }
}
