/*
 * Dagger factory for OnBoardingFlowMainServiceNavRoute. get() delegates to the static provider
 * method, which calls NavigationDiModule.Companion and rejects a null result. It takes no
 * dependencies, so create() returns one shared instance.
 */
package com.cysaria.vldl.di;

import com.cysaria.navigation.onboarding.OnBoardingFlowMainServiceNavRoute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationDiModule_Companion_ProvidesOnBoardingFlowMainServiceNavRouteFactory implements Factory<OnBoardingFlowMainServiceNavRoute> {
  @Override
  public OnBoardingFlowMainServiceNavRoute get() {
    return providesOnBoardingFlowMainServiceNavRoute();
  }

  public static NavigationDiModule_Companion_ProvidesOnBoardingFlowMainServiceNavRouteFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static OnBoardingFlowMainServiceNavRoute providesOnBoardingFlowMainServiceNavRoute(
      ) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // instead of passing null on to the caller.
    return Preconditions.checkNotNullFromProvides(NavigationDiModule.Companion.providesOnBoardingFlowMainServiceNavRoute());
  }

  private static final class InstanceHolder {
    static final NavigationDiModule_Companion_ProvidesOnBoardingFlowMainServiceNavRouteFactory INSTANCE = new NavigationDiModule_Companion_ProvidesOnBoardingFlowMainServiceNavRouteFactory();
  }
}
