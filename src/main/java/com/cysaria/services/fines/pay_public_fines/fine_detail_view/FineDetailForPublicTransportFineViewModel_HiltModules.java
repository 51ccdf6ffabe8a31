/*
 * Adds FineDetailForPublicTransportFineViewModel to two maps keyed by its class. KeyModule puts in
 * a true marker, and BindsModule binds the view model as a ViewModel. Both use the same
 * LazyClassKey so lookups in the two maps match.
 */
package com.cysaria.services.fines.pay_public_fines.fine_detail_view;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FineDetailForPublicTransportFineViewModel_HiltModules {
  private FineDetailForPublicTransportFineViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FineDetailForPublicTransportFineViewModel.class)
    public static boolean provide() {
      // The value is only a marker; lookups care whether the key is there.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FineDetailForPublicTransportFineViewModel.class)
    public abstract ViewModel binds(FineDetailForPublicTransportFineViewModel vm);
  }
}
