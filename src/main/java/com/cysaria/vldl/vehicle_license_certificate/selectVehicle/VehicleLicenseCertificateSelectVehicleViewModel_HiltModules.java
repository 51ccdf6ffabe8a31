/*
 * Registers the select-vehicle view model for injection in two matching parts. BindsModule puts it
 * into a map of ViewModel keyed by its fully qualified class name, and KeyModule adds that same
 * name to a set of strings.
 */
package com.cysaria.vldl.vehicle_license_certificate.selectVehicle;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleLicenseCertificateSelectVehicleViewModel_HiltModules {
  private VehicleLicenseCertificateSelectVehicleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicle_license_certificate.selectVehicle.VehicleLicenseCertificateSelectVehicleViewModel")
    public abstract ViewModel binds(
        VehicleLicenseCertificateSelectVehicleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the BindsModule map key exactly, or the key set and the view model map will not
      // line up.
      return "com.cysaria.vldl.vehicle_license_certificate.selectVehicle.VehicleLicenseCertificateSelectVehicleViewModel";
    }
  }
}
