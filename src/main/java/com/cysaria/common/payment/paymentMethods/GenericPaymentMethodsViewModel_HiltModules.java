/*
 * Hooks GenericPaymentMethodsViewModel into Hilt's view-model registry. BindsModule binds it into
 * a ViewModel map keyed by its fully qualified class name. KeyModule adds that same name to a set
 * of strings.
 */
package com.cysaria.common.payment.paymentMethods;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GenericPaymentMethodsViewModel_HiltModules {
  private GenericPaymentMethodsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to the string in KeyModule.provide, or the two multibindings name
     * different classes.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsViewModel")
    public abstract ViewModel binds(GenericPaymentMethodsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsViewModel";
    }
  }
}
