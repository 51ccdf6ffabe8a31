/*
 * Both modules key the ViewModel by its fully qualified class name. The @StringKey value and the
 * provided string must stay identical to each other and to the class's real package and name, so
 * moving or renaming the class means editing both.
 */
package com.cysaria.parking.seasonalParking.locationDetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt modules that register this ViewModel in the ViewModel map and its class name in the key set.
 */
public final class ApplicantLocationDetailsViewModel_HiltModules {
  private ApplicantLocationDetailsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.parking.seasonalParking.locationDetails.ApplicantLocationDetailsViewModel")
    public abstract ViewModel binds(ApplicantLocationDetailsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.parking.seasonalParking.locationDetails.ApplicantLocationDetailsViewModel";
    }
  }
}
