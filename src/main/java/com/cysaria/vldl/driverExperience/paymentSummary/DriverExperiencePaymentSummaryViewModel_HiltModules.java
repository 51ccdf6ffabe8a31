/*
 * Registers DriverExperiencePaymentSummaryViewModel with Hilt's view model lookup through two
 * Dagger modules: KeyModule adds its fully qualified class name to a String set, and BindsModule
 * puts the view model into a ViewModel map under that same name.
 */
package com.cysaria.vldl.driverExperience.paymentSummary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DriverExperiencePaymentSummaryViewModel_HiltModules {
  private DriverExperiencePaymentSummaryViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.driverExperience.paymentSummary.DriverExperiencePaymentSummaryViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must match the KeyModule string exactly, or the set and the map disagree.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.driverExperience.paymentSummary.DriverExperiencePaymentSummaryViewModel")
    public abstract ViewModel binds(DriverExperiencePaymentSummaryViewModel vm);
  }
}
