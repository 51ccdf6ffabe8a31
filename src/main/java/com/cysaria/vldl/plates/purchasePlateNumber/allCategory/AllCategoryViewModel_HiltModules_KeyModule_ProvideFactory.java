/*
 * Wraps KeyModule.provide() as a Dagger Factory of String. Both get() and the static provide()
 * return the key after checkNotNullFromProvides rejects a null.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.allCategory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AllCategoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Each call returns the same instance, which the JVM builds only when InstanceHolder is first
   * touched.
   */
  public static AllCategoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AllCategoryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AllCategoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AllCategoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
