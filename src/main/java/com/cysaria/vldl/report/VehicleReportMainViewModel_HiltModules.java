/*
 * Registers VehicleReportMainViewModel with Hilt. BindsModule binds it into a ViewModel map keyed
 * by its fully qualified class name, and KeyModule adds that name to a set of strings.
 */
package com.cysaria.vldl.report;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleReportMainViewModel_HiltModules {
  private VehicleReportMainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.report.VehicleReportMainViewModel")
    public abstract ViewModel binds(VehicleReportMainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept the same as the StringKey on binds so that both entries refer to one view model.
      return "com.cysaria.vldl.report.VehicleReportMainViewModel";
    }
  }
}
