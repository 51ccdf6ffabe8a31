/*
 * Binds DriverExperienceCertificateSharedViewModel into the ViewModel map, keyed by its fully
 * qualified class name, through BindsModule. KeyModule adds that same name to a string set.
 */
package com.cysaria.vldl.driverExperience.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DriverExperienceCertificateSharedViewModel_HiltModules {
  private DriverExperienceCertificateSharedViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.driverExperience.main.DriverExperienceCertificateSharedViewModel")
    public abstract ViewModel binds(DriverExperienceCertificateSharedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This has to match the @StringKey above character for character, so that both multibindings
      // refer to one view model.
      return "com.cysaria.vldl.driverExperience.main.DriverExperienceCertificateSharedViewModel";
    }
  }
}
