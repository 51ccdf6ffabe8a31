/*
 * Registers VehicleReportPaymentResultViewModel with Hilt. BindsModule maps the view model as a
 * ViewModel under its fully qualified class name, and KeyModule contributes that same name to a
 * string set.
 */
package com.cysaria.vldl.report.payment.resultStatus;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleReportPaymentResultViewModel_HiltModules {
  private VehicleReportPaymentResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.report.payment.resultStatus.VehicleReportPaymentResultViewModel")
    public abstract ViewModel binds(VehicleReportPaymentResultViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must equal the StringKey on binds exactly, including the resultStatus package
      // segment.
      return "com.cysaria.vldl.report.payment.resultStatus.VehicleReportPaymentResultViewModel";
    }
  }
}
