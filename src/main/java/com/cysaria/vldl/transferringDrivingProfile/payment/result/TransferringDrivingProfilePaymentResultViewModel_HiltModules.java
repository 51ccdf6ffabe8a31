/*
 * Registers the payment-result view model with Hilt. BindsModule maps its fully qualified class
 * name to the instance as a ViewModel. KeyModule adds that same name to a set of strings.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.result;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransferringDrivingProfilePaymentResultViewModel_HiltModules {
  private TransferringDrivingProfilePaymentResultViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Must match the string KeyModule.provide returns exactly, so the map entry and the key set
     * refer to the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.transferringDrivingProfile.payment.result.TransferringDrivingProfilePaymentResultViewModel")
    public abstract ViewModel binds(TransferringDrivingProfilePaymentResultViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.transferringDrivingProfile.payment.result.TransferringDrivingProfilePaymentResultViewModel";
    }
  }
}
