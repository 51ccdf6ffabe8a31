/*
 * Dagger factory that hands out the CertificateDocViewModel class-name string from KeyModule
 * through one shared instance.
 */
package com.cysaria.docs.ui_new.certification.pdf;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CertificateDocViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CertificateDocViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Wraps the module call in a null check that throws NullPointerException on a null result.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CertificateDocViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Initialization-on-demand holder: INSTANCE is built when create() first touches this class.
   */
  private static final class InstanceHolder {
    private static final CertificateDocViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CertificateDocViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
