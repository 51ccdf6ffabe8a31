/*
 * Registers CheckCardInfoViewModel for injection. BindsModule places it in a ViewModel map under
 * its fully qualified class name, and KeyModule puts that name into a string set, so both literals
 * must be kept identical.
 */
package com.cysaria.nol.checkcardinfo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CheckCardInfoViewModel_HiltModules {
  private CheckCardInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.nol.checkcardinfo.CheckCardInfoViewModel")
    public abstract ViewModel binds(CheckCardInfoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.nol.checkcardinfo.CheckCardInfoViewModel";
    }
  }
}
