/*
 * Registers SelectUserFromListViewModel for injection. BindsModule binds it into a ViewModel map
 * keyed by its qualified class name, while KeyModule adds that same name to a string set, so
 * renaming the class means changing both literals together.
 */
package com.cysaria.forgotUsername;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SelectUserFromListViewModel_HiltModules {
  /**
   * The private constructor keeps this holder class from being instantiated.
   */
  private SelectUserFromListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.forgotUsername.SelectUserFromListViewModel")
    public abstract ViewModel binds(SelectUserFromListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.forgotUsername.SelectUserFromListViewModel";
    }
  }
}
