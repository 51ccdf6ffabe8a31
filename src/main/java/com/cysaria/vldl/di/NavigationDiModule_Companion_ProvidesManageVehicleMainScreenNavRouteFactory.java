/*
 * Dagger factory for ManageVehicleMainScreenNavRoute. One shared stateless instance obtains the
 * route from NavigationDiModule's Companion on each request and rejects a null result.
 */
package com.cysaria.vldl.di;

import com.cysaria.navigation.vehicle.ManageVehicleMainScreenNavRoute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationDiModule_Companion_ProvidesManageVehicleMainScreenNavRouteFactory implements Factory<ManageVehicleMainScreenNavRoute> {
  // Forwards to the static provider, so the route is fetched afresh on each call.
  @Override
  public ManageVehicleMainScreenNavRoute get() {
    return providesManageVehicleMainScreenNavRoute();
  }

  public static NavigationDiModule_Companion_ProvidesManageVehicleMainScreenNavRouteFactory create(
      ) {
    // All callers share this one instance, because there is nothing to configure per caller.
    return InstanceHolder.INSTANCE;
  }

  public static ManageVehicleMainScreenNavRoute providesManageVehicleMainScreenNavRoute() {
    // Throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(NavigationDiModule.Companion.providesManageVehicleMainScreenNavRoute());
  }

  // The nested holder gives lazy creation of INSTANCE that the JVM runs only once.
  private static final class InstanceHolder {
    private static final NavigationDiModule_Companion_ProvidesManageVehicleMainScreenNavRouteFactory INSTANCE = new NavigationDiModule_Companion_ProvidesManageVehicleMainScreenNavRouteFactory();
  }
}
