/*
 * Hooks OrderConfirmationViewModel into Hilt's ViewModel lookup in two parts. BindsModule
 * contributes the class to a String-keyed multibound ViewModel map, and KeyModule contributes the
 * matching key to a multibound String set.
 */
package com.cysaria.nol.orderconfirmation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrderConfirmationViewModel_HiltModules {
  private OrderConfirmationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * IntoMap with StringKey files this binding under the class's fully qualified name.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.nol.orderconfirmation.OrderConfirmationViewModel")
    public abstract ViewModel binds(OrderConfirmationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The same string as the StringKey above, so the set entry and the map key refer to one
      // class.
      return "com.cysaria.nol.orderconfirmation.OrderConfirmationViewModel";
    }
  }
}
