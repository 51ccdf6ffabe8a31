/*
 * Registers TransferExportCertificateVM with Hilt. BindsModule puts it into the map of ViewModel
 * bindings keyed by its fully qualified class name, and KeyModule adds the same name to a set of
 * strings.
 */
package com.cysaria.vldl.vehicleregistration.transfertexportcertificate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransferExportCertificateVM_HiltModules {
  private TransferExportCertificateVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.transfertexportcertificate.TransferExportCertificateVM")
    public abstract ViewModel binds(TransferExportCertificateVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.vehicleregistration.transfertexportcertificate.TransferExportCertificateVM";
    }
  }
}
