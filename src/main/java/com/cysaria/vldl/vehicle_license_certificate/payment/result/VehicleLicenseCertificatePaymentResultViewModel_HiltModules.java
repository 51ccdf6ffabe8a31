/*
 * Registers VehicleLicenseCertificatePaymentResultViewModel with the graph in two parts.
 * BindsModule puts the view model into a ViewModel map keyed by its fully qualified class name,
 * and KeyModule adds that same name to a set of strings.
 */
package com.cysaria.vldl.vehicle_license_certificate.payment.result;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleLicenseCertificatePaymentResultViewModel_HiltModules {
  private VehicleLicenseCertificatePaymentResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicle_license_certificate.payment.result.VehicleLicenseCertificatePaymentResultViewModel")
    public abstract ViewModel binds(
        VehicleLicenseCertificatePaymentResultViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the StringKey in BindsModule exactly, because the two entries are paired
      // by this text.
      return "com.cysaria.vldl.vehicle_license_certificate.payment.result.VehicleLicenseCertificatePaymentResultViewModel";
    }
  }
}
