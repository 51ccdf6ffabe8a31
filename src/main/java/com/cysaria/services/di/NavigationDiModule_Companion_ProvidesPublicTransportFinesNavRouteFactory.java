package com.cysaria.services.di;

import com.cysaria.navigation.fines.PublicTransportFinesNavRoute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies PublicTransportFinesNavRoute from the module's companion; has no state, so one instance is
 * shared.
 */
public final class NavigationDiModule_Companion_ProvidesPublicTransportFinesNavRouteFactory implements Factory<PublicTransportFinesNavRoute> {
  @Override
  public PublicTransportFinesNavRoute get() {
    return providesPublicTransportFinesNavRoute();
  }

  /**
   * Returns the lazily created singleton held by InstanceHolder.
   */
  public static NavigationDiModule_Companion_ProvidesPublicTransportFinesNavRouteFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PublicTransportFinesNavRoute providesPublicTransportFinesNavRoute() {
    // A null route from the companion method fails here rather than later at the injection site.
    return Preconditions.checkNotNullFromProvides(NavigationDiModule.Companion.providesPublicTransportFinesNavRoute());
  }

  private static final class InstanceHolder {
    private static final NavigationDiModule_Companion_ProvidesPublicTransportFinesNavRouteFactory INSTANCE = new NavigationDiModule_Companion_ProvidesPublicTransportFinesNavRouteFactory();
  }
}
