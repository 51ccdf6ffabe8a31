/*
 * Registers ImportCertificateMainScreenVM for Hilt view model lookup. BindsModule places the view
 * model in a ViewModel map under its fully qualified class name, and KeyModule contributes the
 * identical string to a set of keys.
 */
package com.cysaria.vldl.vehicleregistration.importcertificate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ImportCertificateMainScreenVM_HiltModules {
  private ImportCertificateMainScreenVM_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.importcertificate.ImportCertificateMainScreenVM")
    public abstract ViewModel binds(ImportCertificateMainScreenVM vm);
  }

  /**
   * The static provide lets Dagger call it without creating a KeyModule, which the private
   * constructor forbids.
   */
  @dagger.Module
  public final static class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.vehicleregistration.importcertificate.ImportCertificateMainScreenVM";
    }
  }
}
