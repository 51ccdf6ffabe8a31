/*
 * Registers the shipping-details view model for injection in two matching parts. BindsModule
 * contributes it to a string-keyed map of ViewModel under its fully qualified class name, and
 * KeyModule puts the identical name into a set of strings.
 */
package com.cysaria.vldl.vehicle_license_certificate.shippingDetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleLicenseCertificateShippingDetailsViewModel_HiltModules {
  private VehicleLicenseCertificateShippingDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicle_license_certificate.shippingDetails.VehicleLicenseCertificateShippingDetailsViewModel")
    public abstract ViewModel binds(
        VehicleLicenseCertificateShippingDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the @StringKey on BindsModule character for character so that the set entry
      // and the map entry refer to the same view model.
      return "com.cysaria.vldl.vehicle_license_certificate.shippingDetails.VehicleLicenseCertificateShippingDetailsViewModel";
    }
  }
}
