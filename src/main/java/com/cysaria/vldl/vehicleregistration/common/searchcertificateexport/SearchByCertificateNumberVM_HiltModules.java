/*
 * Contributes SearchByCertificateNumberVM to two Dagger maps keyed by the same class. BindsModule
 * maps the key to the view model itself, and KeyModule maps it to true.
 */
package com.cysaria.vldl.vehicleregistration.common.searchcertificateexport;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SearchByCertificateNumberVM_HiltModules {

  private SearchByCertificateNumberVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SearchByCertificateNumberVM.class)
    public abstract ViewModel binds(SearchByCertificateNumberVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    // Marks SearchByCertificateNumberVM as present in the lazy class-keyed map.
    @Provides
    @IntoMap
    @LazyClassKey(SearchByCertificateNumberVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
