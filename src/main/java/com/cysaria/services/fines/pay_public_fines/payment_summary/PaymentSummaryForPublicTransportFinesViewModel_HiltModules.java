/*
 * Registers PaymentSummaryForPublicTransportFinesViewModel under its class key in two Dagger maps.
 * BindsModule stores the instance typed as ViewModel, and KeyModule stores a boolean for the same
 * key.
 */
package com.cysaria.services.fines.pay_public_fines.payment_summary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PaymentSummaryForPublicTransportFinesViewModel_HiltModules {
  private PaymentSummaryForPublicTransportFinesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The instance Dagger injects for the parameter becomes the map value, upcast to ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PaymentSummaryForPublicTransportFinesViewModel.class)
    public abstract ViewModel binds(PaymentSummaryForPublicTransportFinesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always yields true, so the map entry for this key carries the constant true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PaymentSummaryForPublicTransportFinesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
