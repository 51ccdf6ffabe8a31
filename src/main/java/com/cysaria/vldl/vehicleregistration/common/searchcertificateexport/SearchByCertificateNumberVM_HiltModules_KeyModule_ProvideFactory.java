/*
 * Supplies KeyModule's constant true as a Dagger Factory through one shared instance.
 */
package com.cysaria.vldl.vehicleregistration.common.searchcertificateexport;

import dagger.internal.Factory;

public final class SearchByCertificateNumberVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Boxes the primitive result to Boolean.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * InstanceHolder creates the single instance on first use, and JVM class initialization makes
   * that thread-safe.
   */
  public static SearchByCertificateNumberVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchByCertificateNumberVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SearchByCertificateNumberVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchByCertificateNumberVM_HiltModules_KeyModule_ProvideFactory();
  }
}
