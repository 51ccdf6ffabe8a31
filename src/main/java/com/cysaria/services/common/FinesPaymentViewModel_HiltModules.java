/*
 * Registers FinesPaymentViewModel with Hilt. BindsModule puts it in a ViewModel map keyed by its
 * fully qualified class name, and KeyModule adds that same name to a string set, so the two
 * strings must stay identical.
 */
package com.cysaria.services.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FinesPaymentViewModel_HiltModules {
  private FinesPaymentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.common.FinesPaymentViewModel")
    public abstract ViewModel binds(FinesPaymentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.common.FinesPaymentViewModel";
    }
  }
}
