/*
 * Supplies the add-third-plate-number route to Dagger. Both get() and the static provider ask the
 * companion module for the route and reject a null result, while create() returns one shared
 * factory from a holder class.
 */
package com.cysaria.vldl.di;

import com.cysaria.navigation.plates.AddThirdPlateNumberMainScreenRoute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationDiModule_Companion_ProvidesAddThirdPlateNumberMainScreenRouteFactory implements Factory<AddThirdPlateNumberMainScreenRoute> {
  // This factory keeps no route of its own, so each get() goes back to the companion's provider
  // method.
  @Override
  public AddThirdPlateNumberMainScreenRoute get() {
    return providesAddThirdPlateNumberMainScreenRoute();
  }

  // It takes no arguments because the route's provider has no dependencies to pass in.
  public static NavigationDiModule_Companion_ProvidesAddThirdPlateNumberMainScreenRouteFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static AddThirdPlateNumberMainScreenRoute providesAddThirdPlateNumberMainScreenRoute(
      ) {
    // A null from the companion fails here instead of reaching the screen that injects the route.
    return Preconditions.checkNotNullFromProvides(NavigationDiModule.Companion.providesAddThirdPlateNumberMainScreenRoute());
  }

  // Single lazily built instance returned by every create().
  private static final class InstanceHolder {
    private static final NavigationDiModule_Companion_ProvidesAddThirdPlateNumberMainScreenRouteFactory INSTANCE = new NavigationDiModule_Companion_ProvidesAddThirdPlateNumberMainScreenRouteFactory();
  }
}
