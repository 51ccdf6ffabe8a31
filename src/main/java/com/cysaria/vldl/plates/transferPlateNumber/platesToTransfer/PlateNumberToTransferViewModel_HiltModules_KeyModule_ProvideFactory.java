/*
 * Turns KeyModule.provide into a Dagger String factory with no fields; get delegates to provide,
 * which fails fast via checkNotNullFromProvides if the key were null.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlateNumberToTransferViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlateNumberToTransferViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PlateNumberToTransferViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The single instance is built by JVM class initialization on the first create call, so it is
   * created once and shared by every caller.
   */
  private static final class InstanceHolder {
    private static final PlateNumberToTransferViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlateNumberToTransferViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
