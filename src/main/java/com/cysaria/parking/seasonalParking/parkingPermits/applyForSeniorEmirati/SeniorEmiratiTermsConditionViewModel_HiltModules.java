/*
 * Adds SeniorEmiratiTermsConditionViewModel to Hilt's view model multibindings: BindsModule binds
 * the injected instance into a ViewModel map under its fully qualified class name, and KeyModule
 * contributes that same name to a String set.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.applyForSeniorEmirati;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SeniorEmiratiTermsConditionViewModel_HiltModules {
  private SeniorEmiratiTermsConditionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.parking.seasonalParking.parkingPermits.applyForSeniorEmirati.SeniorEmiratiTermsConditionViewModel")
    public abstract ViewModel binds(SeniorEmiratiTermsConditionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey above; a mismatch would leave the key and the map entry
      // naming different strings.
      return "com.cysaria.parking.seasonalParking.parkingPermits.applyForSeniorEmirati.SeniorEmiratiTermsConditionViewModel";
    }
  }
}
