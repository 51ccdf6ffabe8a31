/*
 * Wraps KeyModule.provide in a Dagger Factory of String. Both get and the static provide return
 * the class-name string after Preconditions.checkNotNullFromProvides checks that it is not null.
 * create always returns the same instance from InstanceHolder.
 */
package com.cysaria.vldl.vehicleregistration.importcertificate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImportCertificateMainScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ImportCertificateMainScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ImportCertificateMainScreenVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is loaded only on first access, so class initialization builds the instance lazily
   * and only once.
   */
  private static final class InstanceHolder {
    private static final ImportCertificateMainScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImportCertificateMainScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
