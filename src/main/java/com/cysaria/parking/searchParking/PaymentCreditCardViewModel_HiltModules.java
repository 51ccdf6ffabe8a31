/*
 * Adds PaymentCreditCardViewModel to Dagger's multibindings. BindsModule maps its fully qualified
 * class name to the view model as a ViewModel, and KeyModule puts the same name into a set of
 * strings, so renaming or moving the class means updating both literals together.
 */
package com.cysaria.parking.searchParking;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentCreditCardViewModel_HiltModules {
  private PaymentCreditCardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.parking.searchParking.PaymentCreditCardViewModel")
    public abstract ViewModel binds(PaymentCreditCardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.parking.searchParking.PaymentCreditCardViewModel";
    }
  }
}
