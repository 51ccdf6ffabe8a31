/*
 * Supplies TransferExportCertificateVM's key string through a Dagger factory. create() returns one
 * shared instance, built on first use by the nested holder class. get() calls provide(), which
 * passes KeyModule's string through a not-null check.
 */
package com.cysaria.vldl.vehicleregistration.transfertexportcertificate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransferExportCertificateVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransferExportCertificateVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TransferExportCertificateVM_HiltModules.KeyModule.provide());
  }

  /**
   * Holding INSTANCE in its own nested class defers its creation to first use, and JVM class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final TransferExportCertificateVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransferExportCertificateVM_HiltModules_KeyModule_ProvideFactory();
  }
}
