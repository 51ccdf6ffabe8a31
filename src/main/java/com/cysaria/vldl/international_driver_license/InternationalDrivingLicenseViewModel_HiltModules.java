/*
 * Registers InternationalDrivingLicenseViewModel with Hilt's view model lookup. BindsModule puts
 * the injected instance into a String-keyed map of ViewModel. KeyModule adds the same fully
 * qualified class name to a set of keys.
 */
package com.cysaria.vldl.international_driver_license;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InternationalDrivingLicenseViewModel_HiltModules {
  private InternationalDrivingLicenseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseViewModel")
    public abstract ViewModel binds(InternationalDrivingLicenseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseViewModel";
    }
  }
}
