/*
 * Exposes the ActiveTagSuccessNavRoute from NavigationDiModule's companion as a Dagger factory. It
 * keeps no state, so create always returns the single instance held by InstanceHolder, and every
 * get calls the companion method again.
 */
package com.cysaria.services.di;

import com.cysaria.navigation.servicesRoutes.ActiveTagSuccessNavRoute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationDiModule_Companion_ProvidesActiveTagSuccessNavRouteFactory implements Factory<ActiveTagSuccessNavRoute> {
  @Override
  public ActiveTagSuccessNavRoute get() {
    return providesActiveTagSuccessNavRoute();
  }

  public static NavigationDiModule_Companion_ProvidesActiveTagSuccessNavRouteFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActiveTagSuccessNavRoute providesActiveTagSuccessNavRoute() {
    // Fails fast with a NullPointerException if the companion method returns null.
    return Preconditions.checkNotNullFromProvides(NavigationDiModule.Companion.providesActiveTagSuccessNavRoute());
  }

  private static final class InstanceHolder {
    private static final NavigationDiModule_Companion_ProvidesActiveTagSuccessNavRouteFactory INSTANCE = new NavigationDiModule_Companion_ProvidesActiveTagSuccessNavRouteFactory();
  }
}
