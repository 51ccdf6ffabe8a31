/*
 * Registers PurchaseViewModel with Hilt through two modules. BindsModule puts the instance into a
 * map of ViewModel keyed by its class-name string. KeyModule adds that same string to a set of
 * strings.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PurchaseViewModel_HiltModules {
  private PurchaseViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.purchasePlateNumber.shared.PurchaseViewModel")
    public abstract ViewModel binds(PurchaseViewModel vm);
  }

  @Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.purchasePlateNumber.shared.PurchaseViewModel";
    }
  }
}
