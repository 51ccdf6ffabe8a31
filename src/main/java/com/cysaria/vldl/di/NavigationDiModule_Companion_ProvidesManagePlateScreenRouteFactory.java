/*
 * Dagger factory for ManagePlateMainScreenRoute. It has no dependencies, so it is shared as one
 * instance. Each value is fetched from NavigationDiModule's Companion and checked for null.
 */
package com.cysaria.vldl.di;

import com.cysaria.navigation.plates.ManagePlateMainScreenRoute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationDiModule_Companion_ProvidesManagePlateScreenRouteFactory implements Factory<ManagePlateMainScreenRoute> {
  // Calls through to the module on each get(), because no value is held here.
  @Override
  public ManagePlateMainScreenRoute get() {
    return providesManagePlateScreenRoute();
  }

  public static NavigationDiModule_Companion_ProvidesManagePlateScreenRouteFactory create() {
    // Returns the lone holder instance.
    return InstanceHolder.INSTANCE;
  }

  public static ManagePlateMainScreenRoute providesManagePlateScreenRoute() {
    // Rejects a null result from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(NavigationDiModule.Companion.providesManagePlateScreenRoute());
  }

  // The holder creates INSTANCE only when create() first touches it.
  private static final class InstanceHolder {
    private static final NavigationDiModule_Companion_ProvidesManagePlateScreenRouteFactory INSTANCE = new NavigationDiModule_Companion_ProvidesManagePlateScreenRouteFactory();
  }
}
