/*
 * Registers VehicleReportPaymentViewModel with Hilt through two Dagger modules. BindsModule puts
 * the view model into a ViewModel map under its class-name string, and KeyModule adds that same
 * string to a set of keys.
 */
package com.cysaria.vldl.report.payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleReportPaymentViewModel_HiltModules {
  private VehicleReportPaymentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.report.payment.VehicleReportPaymentViewModel")
    public abstract ViewModel binds(VehicleReportPaymentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This literal matches the StringKey on BindsModule.binds character for character, so the
      // two must be changed together.
      return "com.cysaria.vldl.report.payment.VehicleReportPaymentViewModel";
    }
  }
}
