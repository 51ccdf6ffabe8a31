/*
 * Wraps KeyModule.provide as a Dagger Factory of String for the DocumentsUploadViewModel key. get
 * and the static provide return the same null-checked value.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.documentsUpload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DocumentsUploadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Every call returns the one instance held in InstanceHolder. The factory has no state, so a
   * single shared copy is enough.
   */
  public static DocumentsUploadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DocumentsUploadViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DocumentsUploadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DocumentsUploadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
