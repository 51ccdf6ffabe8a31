/*
 * Registers PodTermsConditionViewModel with Hilt's view model multibindings. BindsModule puts the
 * injected instance into a ViewModel map, and KeyModule adds a key to a String set; both use the
 * class's fully qualified name.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.applyForPOD;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PodTermsConditionViewModel_HiltModules {
  private PodTermsConditionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.parking.seasonalParking.parkingPermits.applyForPOD.PodTermsConditionViewModel")
    public abstract ViewModel binds(PodTermsConditionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the StringKey on binds above, so the key and the map entry agree.
      return "com.cysaria.parking.seasonalParking.parkingPermits.applyForPOD.PodTermsConditionViewModel";
    }
  }
}
