/*
 * Declares two Dagger modules that register LinkSalikViewModel for Hilt view model lookup:
 * BindsModule binds it into a map of ViewModel by string key, and KeyModule contributes a string
 * to a set.
 */
package com.cysaria.services.linkaccount;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LinkSalikViewModel_HiltModules {
  private LinkSalikViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.linkaccount.LinkSalikViewModel")
    public abstract ViewModel binds(LinkSalikViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the StringKey on binds exactly, so the set entry names the same key the view model
      // is bound under in the map.
      return "com.cysaria.services.linkaccount.LinkSalikViewModel";
    }
  }
}
