/*
 * Turns KeyModule.provide into a Dagger Factory of String. get delegates to the static provide,
 * which null-checks the module's return value.
 */
package com.cysaria.vldl.cancel_vehicle_registration.transferToOtherEmirates;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransferToOtherEmiratesVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransferToOtherEmiratesVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null would raise an exception here; the literal return means this never happens.
    return Preconditions.checkNotNullFromProvides(TransferToOtherEmiratesVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is loaded on the first create call, so the single instance is built lazily
   * and only once.
   */
  private static final class InstanceHolder {
    private static final TransferToOtherEmiratesVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransferToOtherEmiratesVM_HiltModules_KeyModule_ProvideFactory();
  }
}
