/*
 * Exposes PaymentReceiptViewModel to Hilt through two modules that share one key string.
 * BindsModule maps that string to the view model in a ViewModel map, and KeyModule adds the string
 * to a set. The two literals must stay identical.
 */
package com.cysaria.services.fines.success;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentReceiptViewModel_HiltModules {
  private PaymentReceiptViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.fines.success.PaymentReceiptViewModel")
    public abstract ViewModel binds(PaymentReceiptViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.fines.success.PaymentReceiptViewModel";
    }
  }
}
