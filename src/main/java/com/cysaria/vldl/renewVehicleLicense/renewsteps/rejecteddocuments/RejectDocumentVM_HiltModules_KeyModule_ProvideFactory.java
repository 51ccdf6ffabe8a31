/*
 * Supplies the constant true from KeyModule.provide through a single shared factory instance.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.rejecteddocuments;

import dagger.internal.Factory;

public final class RejectDocumentVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RejectDocumentVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RejectDocumentVM_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays creating INSTANCE until create() first reads it, and JVM class
   * initialization runs that setup only once.
   */
  private static final class InstanceHolder {
    static final RejectDocumentVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new RejectDocumentVM_HiltModules_KeyModule_ProvideFactory();
  }
}
