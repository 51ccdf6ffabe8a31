/*
 * Adds MainRenewDriverViewModel to a map of ViewModel entries keyed by its fully qualified class
 * name and puts the same name into a set of strings. The two literals must match exactly.
 */
package com.cysaria.vldl.drivinglicense;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainRenewDriverViewModel_HiltModules {
  private MainRenewDriverViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.drivinglicense.MainRenewDriverViewModel")
    public abstract ViewModel binds(MainRenewDriverViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.drivinglicense.MainRenewDriverViewModel";
    }
  }
}
