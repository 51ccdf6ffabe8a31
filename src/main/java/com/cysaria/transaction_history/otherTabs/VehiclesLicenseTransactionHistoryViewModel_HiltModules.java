/*
 * Two Dagger modules register VehiclesLicenseTransactionHistoryViewModel under the same lazy class
 * key. KeyModule puts a constant true into a map keyed by class, and BindsModule puts the injected
 * instance into a map of ViewModel values.
 */
package com.cysaria.transaction_history.otherTabs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VehiclesLicenseTransactionHistoryViewModel_HiltModules {
  private VehiclesLicenseTransactionHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VehiclesLicenseTransactionHistoryViewModel.class)
    public static boolean provide() {
      // The value is fixed, so this entry only records that the class key exists.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract bind: Dagger supplies the value from the view model's own binding, upcast to
     * ViewModel, with no method body needed.
     */
    @Binds
    @IntoMap
    @LazyClassKey(VehiclesLicenseTransactionHistoryViewModel.class)
    public abstract ViewModel binds(VehiclesLicenseTransactionHistoryViewModel vm);
  }
}
