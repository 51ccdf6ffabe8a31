/*
 * Registers DetailsVIViewModel with Hilt's view-model multibindings. BindsModule puts the view
 * model into a map keyed by its fully qualified class name, and KeyModule adds that same name to a
 * set of keys.
 */
package com.cysaria.vldl.vehicleinspection.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DetailsVIViewModel_HiltModules {
  private DetailsVIViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleinspection.details.DetailsVIViewModel")
    public abstract ViewModel binds(DetailsVIViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This text must match the StringKey on BindsModule exactly, or the key set and the map
      // would name different entries.
      return "com.cysaria.vldl.vehicleinspection.details.DetailsVIViewModel";
    }
  }
}
