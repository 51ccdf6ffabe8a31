/*
 * Registers FilterOptionVM with Hilt's view-model multibindings. BindsModule adds the view model
 * to a map of ViewModel keyed by string, and KeyModule adds the same fully qualified name to a set
 * of strings.
 */
package com.cysaria.services.salik.filter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FilterOptionVM_HiltModules {
  private FilterOptionVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay identical to the string KeyModule returns so that the map entry and the
     * set entry name the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.salik.filter.FilterOptionVM")
    public abstract ViewModel binds(FilterOptionVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.salik.filter.FilterOptionVM";
    }
  }
}
