/*
 * Exposes the string from KeyModule.provide as a Factory. create always returns the same shared
 * factory object.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerInformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuyerInformationVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BuyerInformationVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method returns null, which its constant literal
    // never does.
    return Preconditions.checkNotNullFromProvides(BuyerInformationVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class builds INSTANCE only when create first reads it. Class initialization ensures
   * that happens once.
   */
  private static final class InstanceHolder {
    private static final BuyerInformationVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuyerInformationVM_HiltModules_KeyModule_ProvideFactory();
  }
}
