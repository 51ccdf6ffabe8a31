/*
 * Registers OtpVerificationViewModel in Dagger multibindings. BindsModule binds the view model
 * into a ViewModel map under its qualified name, and KeyModule contributes that same name to a set
 * of strings.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.verificationOtp;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OtpVerificationViewModel_HiltModules {
  private OtpVerificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.parking.seasonalParking.parkingPermits.verificationOtp.OtpVerificationViewModel")
    public abstract ViewModel binds(OtpVerificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.parking.seasonalParking.parkingPermits.verificationOtp.OtpVerificationViewModel";
    }
  }
}
