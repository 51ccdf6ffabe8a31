/*
 * Makes the TollManageVehicleNavRoute from NavigationDiModule's companion available as a Dagger
 * factory. Because the factory has no fields, create always hands back the one instance in
 * InstanceHolder, while each get asks the companion for the route again.
 */
package com.cysaria.services.di;

import com.cysaria.navigation.servicesRoutes.TollManageVehicleNavRoute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationDiModule_Companion_ProvidesTollManageVehicleNavRouteFactory implements Factory<TollManageVehicleNavRoute> {
  @Override
  public TollManageVehicleNavRoute get() {
    return providesTollManageVehicleNavRoute();
  }

  public static NavigationDiModule_Companion_ProvidesTollManageVehicleNavRouteFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TollManageVehicleNavRoute providesTollManageVehicleNavRoute() {
    // A null route from the companion throws a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(NavigationDiModule.Companion.providesTollManageVehicleNavRoute());
  }

  private static final class InstanceHolder {
    private static final NavigationDiModule_Companion_ProvidesTollManageVehicleNavRouteFactory INSTANCE = new NavigationDiModule_Companion_ProvidesTollManageVehicleNavRouteFactory();
  }
}
