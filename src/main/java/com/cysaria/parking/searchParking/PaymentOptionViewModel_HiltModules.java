/*
 * Registers PaymentOptionViewModel with Dagger multibindings. BindsModule binds it as a ViewModel
 * into a map keyed by its fully qualified class name, and KeyModule adds that name to a set of
 * strings, so the map key annotation and the returned string must be the same text.
 */
package com.cysaria.parking.searchParking;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentOptionViewModel_HiltModules {
  private PaymentOptionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.parking.searchParking.PaymentOptionViewModel")
    public abstract ViewModel binds(PaymentOptionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.parking.searchParking.PaymentOptionViewModel";
    }
  }
}
