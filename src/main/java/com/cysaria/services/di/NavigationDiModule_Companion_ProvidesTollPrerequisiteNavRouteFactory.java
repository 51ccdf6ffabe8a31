/*
 * Provides the TollPrerequisiteNavRoute from NavigationDiModule's companion through a Dagger
 * factory. The factory is stateless, so create always returns the lazily built InstanceHolder
 * instance, and each get calls the companion method anew.
 */
package com.cysaria.services.di;

import com.cysaria.navigation.servicesRoutes.TollPrerequisiteNavRoute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationDiModule_Companion_ProvidesTollPrerequisiteNavRouteFactory implements Factory<TollPrerequisiteNavRoute> {
  @Override
  public TollPrerequisiteNavRoute get() {
    return providesTollPrerequisiteNavRoute();
  }

  public static NavigationDiModule_Companion_ProvidesTollPrerequisiteNavRouteFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TollPrerequisiteNavRoute providesTollPrerequisiteNavRoute() {
    // checkNotNullFromProvides raises an exception if the companion returns null.
    return Preconditions.checkNotNullFromProvides(NavigationDiModule.Companion.providesTollPrerequisiteNavRoute());
  }

  private static final class InstanceHolder {
    private static final NavigationDiModule_Companion_ProvidesTollPrerequisiteNavRouteFactory INSTANCE = new NavigationDiModule_Companion_ProvidesTollPrerequisiteNavRouteFactory();
  }
}
