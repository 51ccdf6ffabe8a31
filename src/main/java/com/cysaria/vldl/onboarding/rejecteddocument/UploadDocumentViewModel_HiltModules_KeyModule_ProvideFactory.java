/*
 * Presents KeyModule's constant true as a Dagger Factory. create() returns a single shared
 * instance from a nested holder class, and get() boxes whatever provide() forwards.
 */
package com.cysaria.vldl.onboarding.rejecteddocument;

import dagger.internal.Factory;

public final class UploadDocumentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UploadDocumentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UploadDocumentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized by the JVM once, on the first create() call, so INSTANCE exists only after it is
   * first requested.
   */
  private static final class InstanceHolder {
    static final UploadDocumentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UploadDocumentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
