/*
 * Registers VehicleReportChangeEmailViewModel with Hilt. BindsModule places it into a ViewModel
 * map keyed by its fully qualified class name, and KeyModule contributes the same name to a string
 * set.
 */
package com.cysaria.vldl.report.emailauthentication;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleReportChangeEmailViewModel_HiltModules {
  private VehicleReportChangeEmailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.report.emailauthentication.VehicleReportChangeEmailViewModel")
    public abstract ViewModel binds(VehicleReportChangeEmailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string and the StringKey on binds must stay identical, because the set entry is meant
      // to name the map entry.
      return "com.cysaria.vldl.report.emailauthentication.VehicleReportChangeEmailViewModel";
    }
  }
}
