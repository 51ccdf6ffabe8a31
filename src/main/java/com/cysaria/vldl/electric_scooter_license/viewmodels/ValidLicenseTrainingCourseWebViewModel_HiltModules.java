/*
 * Registers ValidLicenseTrainingCourseWebViewModel with Dagger. BindsModule places it in a map of
 * ViewModel under its fully qualified class name, and KeyModule adds the same name to a set of
 * strings.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ValidLicenseTrainingCourseWebViewModel_HiltModules {
  private ValidLicenseTrainingCourseWebViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string KeyModule returns must stay identical; changing only one of them
     * breaks the pairing.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.electric_scooter_license.viewmodels.ValidLicenseTrainingCourseWebViewModel")
    public abstract ViewModel binds(ValidLicenseTrainingCourseWebViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.electric_scooter_license.viewmodels.ValidLicenseTrainingCourseWebViewModel";
    }
  }
}
