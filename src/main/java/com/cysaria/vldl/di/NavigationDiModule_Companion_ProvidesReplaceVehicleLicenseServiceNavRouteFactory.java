/*
 * Provides the ReplaceVehicleMainScreenNavRoute from NavigationDiModule's companion object,
 * rejecting a null route via checkNotNullFromProvides. The factory needs no inputs, so create()
 * returns one shared instance held by a nested holder class.
 */
package com.cysaria.vldl.di;

import com.cysaria.navigation.replaceVehicle.ReplaceVehicleMainScreenNavRoute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationDiModule_Companion_ProvidesReplaceVehicleLicenseServiceNavRouteFactory implements Factory<ReplaceVehicleMainScreenNavRoute> {
  @Override
  public ReplaceVehicleMainScreenNavRoute get() {
    // Each call asks the companion method again instead of caching the route here.
    return providesReplaceVehicleLicenseServiceNavRoute();
  }

  public static NavigationDiModule_Companion_ProvidesReplaceVehicleLicenseServiceNavRouteFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static ReplaceVehicleMainScreenNavRoute providesReplaceVehicleLicenseServiceNavRoute() {
    return Preconditions.checkNotNullFromProvides(NavigationDiModule.Companion.providesReplaceVehicleLicenseServiceNavRoute());
  }

  /**
   * Holder defers creating INSTANCE until create() first touches it.
   */
  private static final class InstanceHolder {
    static final NavigationDiModule_Companion_ProvidesReplaceVehicleLicenseServiceNavRouteFactory INSTANCE = new NavigationDiModule_Companion_ProvidesReplaceVehicleLicenseServiceNavRouteFactory();
  }
}
