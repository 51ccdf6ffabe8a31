/*
 * Registers ManagePlateViewModel with Hilt's view model lookup. BindsModule maps the view model
 * into a ViewModel map under its fully qualified class name, and KeyModule adds that same string
 * to a set of keys. Both literals must match exactly for the entry to be found by its key.
 */
package com.cysaria.vldl.plates.managePlate.managePlateScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ManagePlateViewModel_HiltModules {
  private ManagePlateViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.managePlate.managePlateScreen.ManagePlateViewModel")
    public abstract ViewModel binds(ManagePlateViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.managePlate.managePlateScreen.ManagePlateViewModel";
    }
  }
}
