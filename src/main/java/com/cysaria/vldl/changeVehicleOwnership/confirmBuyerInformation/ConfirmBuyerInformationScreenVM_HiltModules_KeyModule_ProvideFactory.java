/*
 * Serves KeyModule's string through a Factory. create returns one shared factory object.
 */
package com.cysaria.vldl.changeVehicleOwnership.confirmBuyerInformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfirmBuyerInformationScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConfirmBuyerInformationScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method would throw NullPointerException here; the constant it returns
    // is never null.
    return Preconditions.checkNotNullFromProvides(ConfirmBuyerInformationScreenVM_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built when create first touches this holder class, and class initialization
   * ensures it is built only once.
   */
  private static final class InstanceHolder {
    private static final ConfirmBuyerInformationScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConfirmBuyerInformationScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
