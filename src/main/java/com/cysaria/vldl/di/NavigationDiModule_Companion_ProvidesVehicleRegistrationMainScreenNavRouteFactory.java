/*
 * Dagger factory for VehicleRegistrationMainScreenNavRoute. A single stateless instance serves all
 * requests, and each request is delegated to NavigationDiModule's Companion with a null check on
 * the result.
 */
package com.cysaria.vldl.di;

import com.cysaria.navigation.vehicleregistration.VehicleRegistrationMainScreenNavRoute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationDiModule_Companion_ProvidesVehicleRegistrationMainScreenNavRouteFactory implements Factory<VehicleRegistrationMainScreenNavRoute> {
  // Calls the module again on each get(), because this class holds nothing.
  @Override
  public VehicleRegistrationMainScreenNavRoute get() {
    return providesVehicleRegistrationMainScreenNavRoute();
  }

  public static NavigationDiModule_Companion_ProvidesVehicleRegistrationMainScreenNavRouteFactory create(
      ) {
    // Gives every caller the one holder instance rather than a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static VehicleRegistrationMainScreenNavRoute providesVehicleRegistrationMainScreenNavRoute(
      ) {
    // Throws NullPointerException if the module method hands back null.
    return Preconditions.checkNotNullFromProvides(NavigationDiModule.Companion.providesVehicleRegistrationMainScreenNavRoute());
  }

  // The nested holder defers creating INSTANCE to first use, and the JVM runs that creation only
  // once.
  private static final class InstanceHolder {
    private static final NavigationDiModule_Companion_ProvidesVehicleRegistrationMainScreenNavRouteFactory INSTANCE = new NavigationDiModule_Companion_ProvidesVehicleRegistrationMainScreenNavRouteFactory();
  }
}
