/*
 * Registers ScooterLicenseTestViewModel for Hilt through two Dagger modules. BindsModule puts it
 * in a map of ViewModel under its fully qualified class name, and KeyModule adds that same name to
 * a set of strings.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ScooterLicenseTestViewModel_HiltModules {
  private ScooterLicenseTestViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.electric_scooter_license.viewmodels.ScooterLicenseTestViewModel")
    public abstract ViewModel binds(ScooterLicenseTestViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This string must stay equal to the map key above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.electric_scooter_license.viewmodels.ScooterLicenseTestViewModel";
    }
  }
}
