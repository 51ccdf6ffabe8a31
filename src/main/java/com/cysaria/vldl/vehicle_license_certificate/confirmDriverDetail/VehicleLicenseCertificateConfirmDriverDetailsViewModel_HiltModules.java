/*
 * Declares the Dagger modules that register the confirm-driver-details view model with Hilt.
 * BindsModule maps its fully qualified class name to the view model as a ViewModel. KeyModule
 * contributes that same name to a string set.
 */
package com.cysaria.vldl.vehicle_license_certificate.confirmDriverDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleLicenseCertificateConfirmDriverDetailsViewModel_HiltModules {
  private VehicleLicenseCertificateConfirmDriverDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This StringKey must stay textually equal to KeyModule.provide's return value so that the map
     * entry and the set entry refer to one view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicle_license_certificate.confirmDriverDetail.VehicleLicenseCertificateConfirmDriverDetailsViewModel")
    public abstract ViewModel binds(
        VehicleLicenseCertificateConfirmDriverDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.vehicle_license_certificate.confirmDriverDetail.VehicleLicenseCertificateConfirmDriverDetailsViewModel";
    }
  }
}
