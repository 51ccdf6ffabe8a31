/*
 * Registers the main fines ViewModel with Hilt: BindsModule contributes it to the ViewModel map
 * under its fully qualified class name, and KeyModule contributes that same name to a string set.
 */
package com.cysaria.services.fines.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FineMainViewModel_HiltModules {
  private FineMainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key in step with the string in KeyModule.provide(); a mismatch splits the two
     * registrations.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.fines.main.FineMainViewModel")
    public abstract ViewModel binds(FineMainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.fines.main.FineMainViewModel";
    }
  }
}
