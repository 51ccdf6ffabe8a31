/*
 * Wraps KeyModule.provide() as a Dagger Factory of String. create() returns one shared instance,
 * and both get() and the static provide() return the key after a not-null check.
 */
package com.cysaria.vldl.common.centerdetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CenterDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CenterDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if KeyModule.provide() returns null, so
    // callers never receive a null key.
    return Preconditions.checkNotNullFromProvides(CenterDetailsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The JVM creates this instance on the first access to InstanceHolder, and does so once, so
     * create() needs no locking.
     */
    private static final CenterDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CenterDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
