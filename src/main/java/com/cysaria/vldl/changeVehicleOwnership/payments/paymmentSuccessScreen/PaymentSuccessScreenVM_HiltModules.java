/*
 * Registers PaymentSuccessScreenVM for view model injection. BindsModule maps the view model under
 * a string key in a ViewModel map, and KeyModule adds that same string to a set.
 */
package com.cysaria.vldl.changeVehicleOwnership.payments.paymmentSuccessScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentSuccessScreenVM_HiltModules {
  private PaymentSuccessScreenVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key is a literal copy of the class's fully qualified name, including the package
     * spelling paymmentSuccessScreen; it must match KeyModule.provide() character for character.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.changeVehicleOwnership.payments.paymmentSuccessScreen.PaymentSuccessScreenVM")
    public abstract ViewModel binds(PaymentSuccessScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.changeVehicleOwnership.payments.paymmentSuccessScreen.PaymentSuccessScreenVM";
    }
  }
}
