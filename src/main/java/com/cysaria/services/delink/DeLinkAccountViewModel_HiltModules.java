/*
 * Registers DeLinkAccountViewModel with Hilt. BindsModule binds it into a ViewModel map under its
 * fully qualified class name, and KeyModule adds the same name to a string set, so both strings
 * must match exactly.
 */
package com.cysaria.services.delink;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeLinkAccountViewModel_HiltModules {
  private DeLinkAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.delink.DeLinkAccountViewModel")
    public abstract ViewModel binds(DeLinkAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.delink.DeLinkAccountViewModel";
    }
  }
}
