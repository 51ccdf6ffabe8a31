/*
 * Exposes the receipt view model's key string as a Factory<String> backed by a single lazily
 * created instance.
 */
package com.cysaria.vldl.plates.managePlate.payment.receipt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RenewReservedPlateReceiptViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RenewReservedPlateReceiptViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same object held by InstanceHolder, which the JVM creates once when
    // the holder class is first touched.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null key from provide by throwing rather than returning it.
    return Preconditions.checkNotNullFromProvides(RenewReservedPlateReceiptViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RenewReservedPlateReceiptViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RenewReservedPlateReceiptViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
