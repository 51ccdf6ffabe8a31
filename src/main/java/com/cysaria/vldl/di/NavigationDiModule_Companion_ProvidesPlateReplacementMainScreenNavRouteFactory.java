/*
 * Dagger factory for PlateReplacementMainScreenNavRoute. It has no inputs, so it exists as one
 * shared, lazily built instance. Each route is obtained from NavigationDiModule's Companion and
 * checked for null.
 */
package com.cysaria.vldl.di;

import com.cysaria.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenNavRoute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationDiModule_Companion_ProvidesPlateReplacementMainScreenNavRouteFactory implements Factory<PlateReplacementMainScreenNavRoute> {
  // Fetches from the module on every call, because this class caches nothing.
  @Override
  public PlateReplacementMainScreenNavRoute get() {
    return providesPlateReplacementMainScreenNavRoute();
  }

  public static NavigationDiModule_Companion_ProvidesPlateReplacementMainScreenNavRouteFactory create(
      ) {
    // Hands every caller the same holder instance.
    return InstanceHolder.INSTANCE;
  }

  public static PlateReplacementMainScreenNavRoute providesPlateReplacementMainScreenNavRoute(
      ) {
    // If the module yields null, checkNotNullFromProvides throws NullPointerException before the
    // value leaves the factory.
    return Preconditions.checkNotNullFromProvides(NavigationDiModule.Companion.providesPlateReplacementMainScreenNavRoute());
  }

  // The nested class defers creating INSTANCE until create() first reads it, and class
  // initialization makes that happen once.
  private static final class InstanceHolder {
    private static final NavigationDiModule_Companion_ProvidesPlateReplacementMainScreenNavRouteFactory INSTANCE = new NavigationDiModule_Companion_ProvidesPlateReplacementMainScreenNavRouteFactory();
  }
}
