/*
 * Registers the driver-details view model for injection in two matching parts. BindsModule places
 * it into a map of ViewModel keyed by its fully qualified class name, and KeyModule contributes
 * that same name to a set of strings.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicleDriverdetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleLicenseCertificateDriverDetailsViewModel_HiltModules {
  private VehicleLicenseCertificateDriverDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicle_license_certificate.vehicleDriverdetails.VehicleLicenseCertificateDriverDetailsViewModel")
    public abstract ViewModel binds(
        VehicleLicenseCertificateDriverDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to stay identical to the BindsModule @StringKey, otherwise the key set names a view
      // model that the map does not hold under that key.
      return "com.cysaria.vldl.vehicle_license_certificate.vehicleDriverdetails.VehicleLicenseCertificateDriverDetailsViewModel";
    }
  }
}
