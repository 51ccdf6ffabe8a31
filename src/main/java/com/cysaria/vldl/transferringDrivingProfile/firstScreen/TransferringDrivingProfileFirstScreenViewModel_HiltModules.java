/*
 * Registers the first-screen view model with Hilt in two parts. BindsModule puts the view model
 * into a ViewModel map keyed by its fully qualified class name. KeyModule adds that same name to a
 * set of strings.
 */
package com.cysaria.vldl.transferringDrivingProfile.firstScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransferringDrivingProfileFirstScreenViewModel_HiltModules {
  private TransferringDrivingProfileFirstScreenViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must match the string KeyModule.provide returns, character for character, or
     * the map entry and the key set fall out of step.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.transferringDrivingProfile.firstScreen.TransferringDrivingProfileFirstScreenViewModel")
    public abstract ViewModel binds(TransferringDrivingProfileFirstScreenViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.transferringDrivingProfile.firstScreen.TransferringDrivingProfileFirstScreenViewModel";
    }
  }
}
