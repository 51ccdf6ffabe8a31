/*
 * Supplies the filter view model's key string as a Factory by delegating to KeyModule.provide(). A
 * single stateless instance is shared by every create() call and is created lazily by the JVM when
 * InstanceHolder is first loaded.
 */
package com.cysaria.vldl.plates.managePlate.filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FilterManagePlateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FilterManagePlateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null return from the module method becomes a NullPointerException here instead of a null
    // entry in the key set.
    return Preconditions.checkNotNullFromProvides(FilterManagePlateViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FilterManagePlateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilterManagePlateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
