/*
 * Registers ScooterDocDetailsViewModel with Hilt's view model lookup. KeyModule contributes the
 * class name to a string set, while BindsModule places the view model into a ViewModel map under
 * the same string.
 */
package com.cysaria.docs.ui_new.scooter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ScooterDocDetailsViewModel_HiltModules {
  private ScooterDocDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.docs.ui_new.scooter.ScooterDocDetailsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key has to equal KeyModule's returned string exactly so that both entries describe
     * the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.docs.ui_new.scooter.ScooterDocDetailsViewModel")
    public abstract ViewModel binds(ScooterDocDetailsViewModel vm);
  }
}
