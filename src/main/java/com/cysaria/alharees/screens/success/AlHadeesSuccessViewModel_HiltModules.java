/*
 * Registers AlHadeesSuccessViewModel with Hilt's view-model lookup. BindsModule puts the instance
 * into a map of ViewModel bindings, and KeyModule adds the matching name to a set of keys.
 */
package com.cysaria.alharees.screens.success;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AlHadeesSuccessViewModel_HiltModules {
  private AlHadeesSuccessViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string returned by KeyModule.provide are both the class's fully
     * qualified name, so the two entries identify one view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.alharees.screens.success.AlHadeesSuccessViewModel")
    public abstract ViewModel binds(AlHadeesSuccessViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.alharees.screens.success.AlHadeesSuccessViewModel";
    }
  }
}
