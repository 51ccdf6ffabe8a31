/*
 * Wraps KeyModule.provide() as a Dagger Factory of String. create() returns one shared instance,
 * and get() and the static provide() both return the key after a not-null check.
 */
package com.cysaria.vldl.common.courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CourierViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CourierViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide() returns null, so the key handed out is
    // never null.
    return Preconditions.checkNotNullFromProvides(CourierViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created once, on the first access to InstanceHolder, through JVM class initialization.
     */
    private static final CourierViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CourierViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
