/*
 * Exposes KeyModule.provide as a stateless Dagger factory of String. create returns the one lazily
 * built holder instance, and get delegates to the static provide, which null-checks the module's
 * value.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookAppoitmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BookAppoitmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of passing on a null key if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(BookAppoitmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BookAppoitmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookAppoitmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
