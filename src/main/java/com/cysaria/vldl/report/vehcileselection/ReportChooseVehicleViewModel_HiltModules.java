/*
 * Registers ReportChooseVehicleViewModel with Hilt. BindsModule maps the view model as a ViewModel
 * under its class-name string, and KeyModule contributes that same string to a set of keys.
 */
package com.cysaria.vldl.report.vehcileselection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReportChooseVehicleViewModel_HiltModules {
  private ReportChooseVehicleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.report.vehcileselection.ReportChooseVehicleViewModel")
    public abstract ViewModel binds(ReportChooseVehicleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The spelling "vehcileselection" follows the real package name, and this literal must match
      // the StringKey on binds exactly.
      return "com.cysaria.vldl.report.vehcileselection.ReportChooseVehicleViewModel";
    }
  }
}
