/*
 * Registers PaymentScreenForCancelRegistrationVM with Hilt through two Dagger modules that use the
 * view model's fully qualified class name as their key.
 */
package com.cysaria.vldl.cancel_vehicle_registration.payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentScreenForCancelRegistrationVM_HiltModules {
  /**
   * The constructor is private and is never called here, so the class exists only to hold the
   * nested modules.
   */
  private PaymentScreenForCancelRegistrationVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model into the string-keyed ViewModel map; the key text matches the string
     * KeyModule.provide returns.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.cancel_vehicle_registration.payment.PaymentScreenForCancelRegistrationVM")
    public abstract ViewModel binds(PaymentScreenForCancelRegistrationVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the class name to a Dagger string set, which can be read without building the
     * view model.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.cancel_vehicle_registration.payment.PaymentScreenForCancelRegistrationVM";
    }
  }
}
