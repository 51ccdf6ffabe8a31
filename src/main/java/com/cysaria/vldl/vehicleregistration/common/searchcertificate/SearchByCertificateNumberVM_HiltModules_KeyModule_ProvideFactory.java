/*
 * Supplies the class-name key from KeyModule to Dagger and fails on a null result. Only one shared
 * instance exists, because the factory carries no fields.
 */
package com.cysaria.vldl.vehicleregistration.common.searchcertificate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchByCertificateNumberVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SearchByCertificateNumberVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SearchByCertificateNumberVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder idiom builds INSTANCE only when create() first loads this nested class. The JVM's
   * class initialization makes that happen exactly once, even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final SearchByCertificateNumberVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchByCertificateNumberVM_HiltModules_KeyModule_ProvideFactory();
  }
}
