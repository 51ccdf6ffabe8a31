/*
 * Registers VehicleLicenseCertificateSelectCertificateViewModel under a class-name key.
 * BindsModule binds the view model into the ViewModel map under that name, and KeyModule adds the
 * same name to a string set.
 */
package com.cysaria.vldl.vehicle_license_certificate.selectCertificate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleLicenseCertificateSelectCertificateViewModel_HiltModules {
  private VehicleLicenseCertificateSelectCertificateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicle_license_certificate.selectCertificate.VehicleLicenseCertificateSelectCertificateViewModel")
    public abstract ViewModel binds(VehicleLicenseCertificateSelectCertificateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The package segment selectCertificate keeps its capital C here, and this text must equal
      // BindsModule's StringKey character for character.
      return "com.cysaria.vldl.vehicle_license_certificate.selectCertificate.VehicleLicenseCertificateSelectCertificateViewModel";
    }
  }
}
