/*
 * Dagger factory for RenewVehicleMainScreenNavRoute. It holds no state and is shared as a single
 * instance. Each route comes from NavigationDiModule's Companion after a non-null check.
 */
package com.cysaria.vldl.di;

import com.cysaria.navigation.renewVehicle.RenewVehicleMainScreenNavRoute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationDiModule_Companion_ProvidesRenewVehicleMainScreenNavRouteFactory implements Factory<RenewVehicleMainScreenNavRoute> {
  // Each get() goes back to the module method; no value is kept.
  @Override
  public RenewVehicleMainScreenNavRoute get() {
    return providesRenewVehicleMainScreenNavRoute();
  }

  public static NavigationDiModule_Companion_ProvidesRenewVehicleMainScreenNavRouteFactory create(
      ) {
    // All callers receive the one holder instance.
    return InstanceHolder.INSTANCE;
  }

  public static RenewVehicleMainScreenNavRoute providesRenewVehicleMainScreenNavRoute() {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(NavigationDiModule.Companion.providesRenewVehicleMainScreenNavRoute());
  }

  // Holder idiom: INSTANCE is built on first access to create(), and the JVM builds it only once.
  private static final class InstanceHolder {
    private static final NavigationDiModule_Companion_ProvidesRenewVehicleMainScreenNavRouteFactory INSTANCE = new NavigationDiModule_Companion_ProvidesRenewVehicleMainScreenNavRouteFactory();
  }
}
