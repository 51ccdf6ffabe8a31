/*
 * Registers CenterDetailsViewModel through two Dagger modules. BindsModule puts the injected
 * ViewModel into a string-keyed map of ViewModel, and KeyModule adds the same key string to a set
 * of strings.
 */
package com.cysaria.vldl.common.centerdetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CenterDetailsViewModel_HiltModules {
  private CenterDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.common.centerdetails.CenterDetailsViewModel")
    public abstract ViewModel binds(CenterDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay equal to the @StringKey in BindsModule, because the set entry and the map key
      // name the same ViewModel.
      return "com.cysaria.vldl.common.centerdetails.CenterDetailsViewModel";
    }
  }
}
