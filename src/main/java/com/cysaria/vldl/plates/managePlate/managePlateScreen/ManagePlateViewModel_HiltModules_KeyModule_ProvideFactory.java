/*
 * Supplies the manage plate view model's key string as a Factory by calling KeyModule.provide().
 * create() always hands back one shared instance, which the nested holder class builds only on
 * first use.
 */
package com.cysaria.vldl.plates.managePlate.managePlateScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ManagePlateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManagePlateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Wraps the module call so that a null key fails at once with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ManagePlateViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ManagePlateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManagePlateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
