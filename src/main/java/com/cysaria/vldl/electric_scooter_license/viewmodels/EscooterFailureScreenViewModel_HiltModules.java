/*
 * Exposes EscooterFailureScreenViewModel to Hilt through two modules. BindsModule contributes it
 * into the ViewModel map keyed by its fully qualified name, and KeyModule adds that name to a set
 * of strings. Keeping the two string literals identical ties each set entry to its map binding.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EscooterFailureScreenViewModel_HiltModules {
  private EscooterFailureScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.electric_scooter_license.viewmodels.EscooterFailureScreenViewModel")
    public abstract ViewModel binds(EscooterFailureScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.electric_scooter_license.viewmodels.EscooterFailureScreenViewModel";
    }
  }
}
