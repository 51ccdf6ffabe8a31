/*
 * Registers TransferringDriverLicenseSelectEmirateViewModel with Hilt through two Dagger modules
 * that must use the same key, the view model's fully qualified class name. BindsModule puts the
 * view model into a String-keyed map of ViewModel, and KeyModule adds that name to a set of keys.
 */
package com.cysaria.vldl.transferringDrivingProfile.selectEmirate.driverLicense;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransferringDriverLicenseSelectEmirateViewModel_HiltModules {
  private TransferringDriverLicenseSelectEmirateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay equal to the string returned by KeyModule.provide.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.transferringDrivingProfile.selectEmirate.driverLicense.TransferringDriverLicenseSelectEmirateViewModel")
    public abstract ViewModel binds(
        TransferringDriverLicenseSelectEmirateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.transferringDrivingProfile.selectEmirate.driverLicense.TransferringDriverLicenseSelectEmirateViewModel";
    }
  }
}
