/*
 * Dagger factory for VehicleReportMainScreenNavRoute. It has no dependencies, so every caller
 * shares one instance. Each request goes to NavigationDiModule's Companion, and a null result is
 * rejected.
 */
package com.cysaria.vldl.di;

import com.cysaria.navigation.vehicleReport.VehicleReportMainScreenNavRoute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationDiModule_Companion_ProvidesVehicleReportMainScreenNavRouteFactory implements Factory<VehicleReportMainScreenNavRoute> {
  // Forwards to the static provider, so each call fetches from the module afresh.
  @Override
  public VehicleReportMainScreenNavRoute get() {
    return providesVehicleReportMainScreenNavRoute();
  }

  public static NavigationDiModule_Companion_ProvidesVehicleReportMainScreenNavRouteFactory create(
      ) {
    // Returns the holder's single shared instance.
    return InstanceHolder.INSTANCE;
  }

  public static VehicleReportMainScreenNavRoute providesVehicleReportMainScreenNavRoute() {
    // A null from the module surfaces as NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(NavigationDiModule.Companion.providesVehicleReportMainScreenNavRoute());
  }

  // INSTANCE is created lazily on first access from create(), once.
  private static final class InstanceHolder {
    private static final NavigationDiModule_Companion_ProvidesVehicleReportMainScreenNavRouteFactory INSTANCE = new NavigationDiModule_Companion_ProvidesVehicleReportMainScreenNavRouteFactory();
  }
}
