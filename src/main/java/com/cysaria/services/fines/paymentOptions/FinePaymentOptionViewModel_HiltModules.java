/*
 * Registers FinePaymentOptionViewModel under its fully qualified class name in two multibindings.
 * The abstract @Binds method in BindsModule adds it to a ViewModel map, and the static @Provides
 * method in KeyModule adds the name to a String set. The outer class only groups these modules, as
 * its private constructor shows.
 */
package com.cysaria.services.fines.paymentOptions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FinePaymentOptionViewModel_HiltModules {
  private FinePaymentOptionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.fines.paymentOptions.FinePaymentOptionViewModel")
    public abstract ViewModel binds(FinePaymentOptionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.fines.paymentOptions.FinePaymentOptionViewModel";
    }
  }
}
