/*
 * Declares two Dagger modules that register the choose-destination view model with Hilt.
 * BindsModule puts the view model into a ViewModel map keyed by its fully qualified class name.
 * KeyModule adds that same name to a set of strings.
 */
package com.cysaria.vldl.vehicle_license_certificate.chooseDestination;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleLicenseCertificateChooseDestinationViewModel_HiltModules {
  private VehicleLicenseCertificateChooseDestinationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key text is identical to the string KeyModule.provide returns, so the map entry and the
     * set entry name the same view model; change both together.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicle_license_certificate.chooseDestination.VehicleLicenseCertificateChooseDestinationViewModel")
    public abstract ViewModel binds(
        VehicleLicenseCertificateChooseDestinationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.vehicle_license_certificate.chooseDestination.VehicleLicenseCertificateChooseDestinationViewModel";
    }
  }
}
