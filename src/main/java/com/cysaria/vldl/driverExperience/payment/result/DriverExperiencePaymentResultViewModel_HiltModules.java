/*
 * Contributes DriverExperiencePaymentResultViewModel to the string-keyed ViewModel map through
 * BindsModule, and its class name to a string set through KeyModule.
 */
package com.cysaria.vldl.driverExperience.payment.result;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DriverExperiencePaymentResultViewModel_HiltModules {
  private DriverExperiencePaymentResultViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.driverExperience.payment.result.DriverExperiencePaymentResultViewModel")
    public abstract ViewModel binds(DriverExperiencePaymentResultViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.driverExperience.payment.result.DriverExperiencePaymentResultViewModel";
    }
  }
}
