/*
 * Registers DriverExperienceIdentityVerificationViewModel in two multibindings. BindsModule puts
 * it into a ViewModel map under its fully qualified class name, and KeyModule adds that same name
 * to a set of strings.
 */
package com.cysaria.vldl.driverExperience.guest;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DriverExperienceIdentityVerificationViewModel_HiltModules {
  private DriverExperienceIdentityVerificationViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.driverExperience.guest.DriverExperienceIdentityVerificationViewModel")
    public abstract ViewModel binds(DriverExperienceIdentityVerificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must stay identical to the @StringKey in BindsModule, or the set entry and the map
      // entry would no longer name the same view model.
      return "com.cysaria.vldl.driverExperience.guest.DriverExperienceIdentityVerificationViewModel";
    }
  }
}
