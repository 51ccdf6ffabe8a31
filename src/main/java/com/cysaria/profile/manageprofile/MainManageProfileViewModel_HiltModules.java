/*
 * Registers MainManageProfileViewModel with Hilt's view model lookup. KeyModule adds the class's
 * fully qualified name to a set of keys, and BindsModule puts the view model into a ViewModel map
 * under that same string.
 */
package com.cysaria.profile.manageprofile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainManageProfileViewModel_HiltModules {
  private MainManageProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey here must match KeyModule's string exactly, or lookup by key finds no entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.profile.manageprofile.MainManageProfileViewModel")
    public abstract ViewModel binds(MainManageProfileViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.profile.manageprofile.MainManageProfileViewModel";
    }
  }
}
