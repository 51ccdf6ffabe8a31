/*
 * Returns the TransferVM key string through a Factory of String, using one instance that the
 * holder class creates lazily on the first create() call.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.transfertcertificate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransferVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransferVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with NullPointerException if the key method returns null.
    return Preconditions.checkNotNullFromProvides(TransferVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TransferVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransferVM_HiltModules_KeyModule_ProvideFactory();
  }
}
