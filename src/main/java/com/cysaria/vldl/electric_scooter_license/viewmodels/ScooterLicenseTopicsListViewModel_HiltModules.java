/*
 * Binds ScooterLicenseTopicsListViewModel into Dagger multibindings. BindsModule maps its fully
 * qualified class name to the instance in a map of ViewModel, and KeyModule adds that name to a
 * set of strings, so both modules must use one identical key.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ScooterLicenseTopicsListViewModel_HiltModules {
  /**
   * The private constructor means the outer class only groups the two modules.
   */
  private ScooterLicenseTopicsListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.electric_scooter_license.viewmodels.ScooterLicenseTopicsListViewModel")
    public abstract ViewModel binds(ScooterLicenseTopicsListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.electric_scooter_license.viewmodels.ScooterLicenseTopicsListViewModel";
    }
  }
}
