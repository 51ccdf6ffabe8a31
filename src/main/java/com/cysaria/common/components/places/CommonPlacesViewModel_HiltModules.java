/*
 * Hilt registration for CommonPlacesViewModel. BindsModule maps its fully qualified class name to
 * the view model in the ViewModel map, and KeyModule puts the same name into a string set.
 */
package com.cysaria.common.components.places;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CommonPlacesViewModel_HiltModules {
  private CommonPlacesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.common.components.places.CommonPlacesViewModel")
    public abstract ViewModel binds(CommonPlacesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned string must equal the map key used in BindsModule.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.common.components.places.CommonPlacesViewModel";
    }
  }
}
