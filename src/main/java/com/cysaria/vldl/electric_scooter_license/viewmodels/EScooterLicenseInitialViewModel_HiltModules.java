/*
 * Registers EScooterLicenseInitialViewModel under its fully qualified class name, once as a
 * ViewModel map entry and once as a string in a set. The two literals must stay identical, or the
 * view model would be registered under mismatched names.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EScooterLicenseInitialViewModel_HiltModules {
  private EScooterLicenseInitialViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.electric_scooter_license.viewmodels.EScooterLicenseInitialViewModel")
    public abstract ViewModel binds(EScooterLicenseInitialViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.electric_scooter_license.viewmodels.EScooterLicenseInitialViewModel";
    }
  }
}
