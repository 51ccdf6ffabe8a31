/*
 * Registers OtpVerificationMV with Dagger multibindings. BindsModule files it under its class-name
 * key in the ViewModel map, and KeyModule adds that key to a string set.
 */
package com.cysaria.parking.addVehicle.manage.otp;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OtpVerificationMV_HiltModules {
  private OtpVerificationMV_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.parking.addVehicle.manage.otp.OtpVerificationMV")
    public abstract ViewModel binds(OtpVerificationMV vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the StringKey in BindsModule, so the set entry and the map entry agree.
      return "com.cysaria.parking.addVehicle.manage.otp.OtpVerificationMV";
    }
  }
}
