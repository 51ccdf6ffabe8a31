/*
 * Declares the Dagger modules that register the guest verification view model with Hilt.
 * BindsModule places it in a ViewModel map under its fully qualified class name. KeyModule adds
 * that name to a string set.
 */
package com.cysaria.vldl.vehicle_license_certificate.guest;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleLicenseCertificateVerificationViewModel_HiltModules {
  private VehicleLicenseCertificateVerificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key here and the string from KeyModule.provide are the same text; renaming the class
     * means updating both.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicle_license_certificate.guest.VehicleLicenseCertificateVerificationViewModel")
    public abstract ViewModel binds(VehicleLicenseCertificateVerificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.vehicle_license_certificate.guest.VehicleLicenseCertificateVerificationViewModel";
    }
  }
}
