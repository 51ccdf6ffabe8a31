/*
 * Presents FilterCategoryViewModel's KeyModule.provide() as a Dagger Factory of String. get() and
 * the static provide() return the key string, and checkNotNullFromProvides throws if it is null.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterCategoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FilterCategoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always hands back the single instance that InstanceHolder creates on its first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FilterCategoryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FilterCategoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilterCategoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
