/*
 * Dagger factory for PlateTransferMainScreenNavRoute. One stateless instance is shared by all
 * callers. Each request is handed to NavigationDiModule's Companion, and a null result is refused.
 */
package com.cysaria.vldl.di;

import com.cysaria.navigation.plates.PlateTransferMainScreenNavRoute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationDiModule_Companion_ProvidesPlateTransferScreenRouteFactory implements Factory<PlateTransferMainScreenNavRoute> {
  // Routes to the static provider on each call, so nothing is stored between requests.
  @Override
  public PlateTransferMainScreenNavRoute get() {
    return providesPlateTransferScreenRoute();
  }

  public static NavigationDiModule_Companion_ProvidesPlateTransferScreenRouteFactory create() {
    // Returns the shared instance, as the factory needs no per-caller setup.
    return InstanceHolder.INSTANCE;
  }

  public static PlateTransferMainScreenNavRoute providesPlateTransferScreenRoute() {
    // A null module result is turned into NullPointerException.
    return Preconditions.checkNotNullFromProvides(NavigationDiModule.Companion.providesPlateTransferScreenRoute());
  }

  // INSTANCE is created lazily, once, when create() first touches the holder.
  private static final class InstanceHolder {
    private static final NavigationDiModule_Companion_ProvidesPlateTransferScreenRouteFactory INSTANCE = new NavigationDiModule_Companion_ProvidesPlateTransferScreenRouteFactory();
  }
}
