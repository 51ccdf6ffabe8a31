package com.cysaria.parking.searchParking;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt modules that register this ViewModel in the ViewModel map and its class name in the key set.
 */
public final class PaymentSummaryViewModel_HiltModules {
  private PaymentSummaryViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string must equal the one KeyModule provides, or the ViewModel is registered under a
     * name the key set does not hold.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.parking.searchParking.PaymentSummaryViewModel")
    public abstract ViewModel binds(PaymentSummaryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes to a set, so a repeated name from elsewhere collapses into one entry.
     */
    @Provides
    @IntoSet
    public static String provide() {
      // Keep in step with the StringKey above when the class is renamed or moved.
      return "com.cysaria.parking.searchParking.PaymentSummaryViewModel";
    }
  }
}
