/*
 * Registers TransferringDriverLicenseToDubaiStepperViewModel with Hilt. BindsModule adds it to a
 * String-keyed map of ViewModel, and KeyModule adds the same fully qualified class name to a set
 * of keys.
 */
package com.cysaria.vldl.transferringDrivingProfile.stepper;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransferringDriverLicenseToDubaiStepperViewModel_HiltModules {
  private TransferringDriverLicenseToDubaiStepperViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the string returned by KeyModule.provide, or the map entry and the key
     * set will disagree.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.transferringDrivingProfile.stepper.TransferringDriverLicenseToDubaiStepperViewModel")
    public abstract ViewModel binds(TransferringDriverLicenseToDubaiStepperViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.transferringDrivingProfile.stepper.TransferringDriverLicenseToDubaiStepperViewModel";
    }
  }
}
