/*
 * Registers DeleteAccountViewModel with Hilt: BindsModule enters it into a map of ViewModel
 * bindings keyed by its fully qualified class name, and KeyModule contributes that same name to a
 * set of strings.
 */
package com.cysaria.dashboard.more.deleteaccount;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeleteAccountViewModel_HiltModules {
  private DeleteAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.dashboard.more.deleteaccount.DeleteAccountViewModel")
    public abstract ViewModel binds(DeleteAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds, or the set entry and the map entry would no
      // longer name the same view model.
      return "com.cysaria.dashboard.more.deleteaccount.DeleteAccountViewModel";
    }
  }
}
