/*
 * Registers DriverExperienceViolationsViewModel for Hilt view model lookup: KeyModule adds its
 * fully qualified name to a String set, and BindsModule maps that name to the view model as a
 * ViewModel.
 */
package com.cysaria.vldl.driverExperience.violations;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DriverExperienceViolationsViewModel_HiltModules {
  private DriverExperienceViolationsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.driverExperience.violations.DriverExperienceViolationsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds needs no body; the StringKey must repeat the KeyModule string exactly.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.driverExperience.violations.DriverExperienceViolationsViewModel")
    public abstract ViewModel binds(DriverExperienceViolationsViewModel vm);
  }
}
