/*
 * Registers BasketViewModel for Hilt through two Dagger modules. BindsModule puts the injected
 * view model into a ViewModel map under its fully qualified class name, and KeyModule contributes
 * that identical string to a set of keys.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.basket;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BasketViewModel_HiltModules {
  private BasketViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.purchasePlateNumber.basket.BasketViewModel")
    public abstract ViewModel binds(BasketViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.purchasePlateNumber.basket.BasketViewModel";
    }
  }
}
