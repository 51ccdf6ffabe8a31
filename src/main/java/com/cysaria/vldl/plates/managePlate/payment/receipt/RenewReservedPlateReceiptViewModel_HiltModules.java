/*
 * Registers RenewReservedPlateReceiptViewModel with Hilt. KeyModule contributes the class name to
 * a string set, and BindsModule maps that name to the view model as a ViewModel.
 */
package com.cysaria.vldl.plates.managePlate.payment.receipt;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RenewReservedPlateReceiptViewModel_HiltModules {
  private RenewReservedPlateReceiptViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.managePlate.payment.receipt.RenewReservedPlateReceiptViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must match KeyModule.provide exactly; renaming one without the other splits
     * the key from its binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.managePlate.payment.receipt.RenewReservedPlateReceiptViewModel")
    public abstract ViewModel binds(RenewReservedPlateReceiptViewModel vm);
  }
}
