/*
 * Registers LinkTfnViewModel for Hilt's view model lookup. KeyModule adds the class name to a set
 * of keys, and BindsModule maps that same name to the view model.
 */
package com.cysaria.profile.trafficfile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LinkTfnViewModel_HiltModules {
  private LinkTfnViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Must use exactly the string that KeyModule returns, or the view model cannot be found by
     * key.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.profile.trafficfile.LinkTfnViewModel")
    public abstract ViewModel binds(LinkTfnViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.profile.trafficfile.LinkTfnViewModel";
    }
  }
}
