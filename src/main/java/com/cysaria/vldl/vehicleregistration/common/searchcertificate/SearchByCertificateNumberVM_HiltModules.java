/*
 * Registers SearchByCertificateNumberVM with Hilt's view-model multibindings. BindsModule binds it
 * into a map keyed by its fully qualified class name, and KeyModule adds that same name to a set
 * of keys, so the two must agree.
 */
package com.cysaria.vldl.vehicleregistration.common.searchcertificate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchByCertificateNumberVM_HiltModules {
  private SearchByCertificateNumberVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.common.searchcertificate.SearchByCertificateNumberVM")
    public abstract ViewModel binds(SearchByCertificateNumberVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey on BindsModule; if the two drift apart, the key set names
      // an entry the map does not hold.
      return "com.cysaria.vldl.vehicleregistration.common.searchcertificate.SearchByCertificateNumberVM";
    }
  }
}
