/*
 * Registers FinesFilterViewModel with two Dagger modules: one binds it into a ViewModel map under
 * its fully qualified class name, the other adds that name to a string set.
 */
package com.cysaria.services.fines.filter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FinesFilterViewModel_HiltModules {
  private FinesFilterViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.fines.filter.FinesFilterViewModel")
    public abstract ViewModel binds(FinesFilterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this string equal to the StringKey above.
      return "com.cysaria.services.fines.filter.FinesFilterViewModel";
    }
  }
}
