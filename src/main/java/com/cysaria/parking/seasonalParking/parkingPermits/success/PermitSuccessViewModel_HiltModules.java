/*
 * Registers PermitSuccessViewModel through two Dagger modules. BindsModule adds the view model to
 * a String-keyed map of ViewModel, and KeyModule adds the same qualified class name to a set of
 * strings.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.success;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PermitSuccessViewModel_HiltModules {
  private PermitSuccessViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.parking.seasonalParking.parkingPermits.success.PermitSuccessViewModel")
    public abstract ViewModel binds(PermitSuccessViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.parking.seasonalParking.parkingPermits.success.PermitSuccessViewModel";
    }
  }
}
