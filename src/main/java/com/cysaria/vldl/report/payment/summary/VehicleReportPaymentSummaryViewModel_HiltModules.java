package com.cysaria.vldl.report.payment.summary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers VehicleReportPaymentSummaryViewModel with Hilt. BindsModule adds the view model to a
 * ViewModel map keyed by its class name, and KeyModule adds that identical name to a set of
 * strings.
 */
public final class VehicleReportPaymentSummaryViewModel_HiltModules {
  private VehicleReportPaymentSummaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.report.payment.summary.VehicleReportPaymentSummaryViewModel")
    public abstract ViewModel binds(VehicleReportPaymentSummaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string has to stay identical to the StringKey above, or the map key and the set entry
      // would no longer match.
      return "com.cysaria.vldl.report.payment.summary.VehicleReportPaymentSummaryViewModel";
    }
  }
}
