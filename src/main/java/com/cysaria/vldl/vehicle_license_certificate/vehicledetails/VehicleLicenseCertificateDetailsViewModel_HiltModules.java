/*
 * Registers VehicleLicenseCertificateDetailsViewModel with Hilt's view model support. BindsModule
 * puts the view model into the ViewModel multibinding map under its fully qualified class name.
 * KeyModule adds the same name to a set of strings.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicledetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleLicenseCertificateDetailsViewModel_HiltModules {
  /**
   * The constructor is private because the outer class only groups the two modules; nothing
   * creates an instance of it.
   */
  private VehicleLicenseCertificateDetailsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicle_license_certificate.vehicledetails.VehicleLicenseCertificateDetailsViewModel")
    public abstract ViewModel binds(VehicleLicenseCertificateDetailsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the StringKey literal above exactly, so that the set entry and the map key
      // name the same view model.
      return "com.cysaria.vldl.vehicle_license_certificate.vehicledetails.VehicleLicenseCertificateDetailsViewModel";
    }
  }
}
