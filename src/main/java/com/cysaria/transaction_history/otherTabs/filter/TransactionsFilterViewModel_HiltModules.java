/*
 * Registers TransactionsFilterViewModel in Hilt's view model map. One module binds the class as a
 * ViewModel entry, and the other adds a matching key entry; both are keyed lazily by class name.
 */
package com.cysaria.transaction_history.otherTabs.filter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TransactionsFilterViewModel_HiltModules {

  private TransactionsFilterViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TransactionsFilterViewModel.class)
    public abstract ViewModel binds(
        TransactionsFilterViewModel transactionsFilterViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TransactionsFilterViewModel.class)
    @SuppressWarnings("unused")
    public static boolean provide() {
      // The value holds no data. Only the presence of an entry under this class key matters.
      return true;
    }
  }
}
