/*
 * Registers EmiratesIdEligibilityViewModel with Dagger in two ways. BindsModule adds it to a
 * ViewModel map keyed by its fully qualified class name, and KeyModule contributes that same name
 * to a String set.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.eligibility;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EmiratesIdEligibilityViewModel_HiltModules {
  private EmiratesIdEligibilityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.parking.seasonalParking.parkingPermits.eligibility.EmiratesIdEligibilityViewModel")
    public abstract ViewModel binds(EmiratesIdEligibilityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.parking.seasonalParking.parkingPermits.eligibility.EmiratesIdEligibilityViewModel";
    }
  }
}
