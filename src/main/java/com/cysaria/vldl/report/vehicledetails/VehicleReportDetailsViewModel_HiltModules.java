/*
 * Registers VehicleReportDetailsViewModel with Hilt through two Dagger modules: KeyModule adds the
 * view model's fully qualified class name to a string set, and BindsModule maps that same string
 * to the view model typed as ViewModel.
 */
package com.cysaria.vldl.report.vehicledetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleReportDetailsViewModel_HiltModules {
  /**
   * The private constructor keeps this outer class from being instantiated elsewhere; it only
   * groups the two modules.
   */
  private VehicleReportDetailsViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.report.vehicledetails.VehicleReportDetailsViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.report.vehicledetails.VehicleReportDetailsViewModel")
    public abstract ViewModel binds(VehicleReportDetailsViewModel vm);
  }
}
