/*
 * Dagger factory for PlateAuctionMainScreenRoute. It keeps no state and is shared as a single
 * instance. Each request is delegated to NavigationDiModule's Companion, and a null result is
 * refused.
 */
package com.cysaria.vldl.di;

import com.cysaria.navigation.plates.PlateAuctionMainScreenRoute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationDiModule_Companion_ProvidesPlateAuctionMainScreenRouteFactory implements Factory<PlateAuctionMainScreenRoute> {
  // Each call reaches the module method, because this class stores nothing.
  @Override
  public PlateAuctionMainScreenRoute get() {
    return providesPlateAuctionMainScreenRoute();
  }

  public static NavigationDiModule_Companion_ProvidesPlateAuctionMainScreenRouteFactory create() {
    // Returns the holder's single instance instead of a fresh object.
    return InstanceHolder.INSTANCE;
  }

  public static PlateAuctionMainScreenRoute providesPlateAuctionMainScreenRoute() {
    // A null from the module becomes NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NavigationDiModule.Companion.providesPlateAuctionMainScreenRoute());
  }

  // INSTANCE is built on the first call to create(), once.
  private static final class InstanceHolder {
    private static final NavigationDiModule_Companion_ProvidesPlateAuctionMainScreenRouteFactory INSTANCE = new NavigationDiModule_Companion_ProvidesPlateAuctionMainScreenRouteFactory();
  }
}
