/*
 * Wires EscooterLicenseSuccessScreenViewModel into Hilt. BindsModule's abstract binds method maps
 * the view model, as a ViewModel, under its fully qualified class name, and KeyModule's provide
 * adds the same name to a string set. Changing the class name means updating both literals
 * together.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EscooterLicenseSuccessScreenViewModel_HiltModules {
  private EscooterLicenseSuccessScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.electric_scooter_license.viewmodels.EscooterLicenseSuccessScreenViewModel")
    public abstract ViewModel binds(EscooterLicenseSuccessScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.electric_scooter_license.viewmodels.EscooterLicenseSuccessScreenViewModel";
    }
  }
}
