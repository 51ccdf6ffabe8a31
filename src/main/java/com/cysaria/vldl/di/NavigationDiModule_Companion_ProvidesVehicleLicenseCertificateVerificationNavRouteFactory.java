/*
 * Dagger factory for VehicleLicenseCertificateVerificationNavRoute. It needs no dependencies, so
 * one instance is shared and created lazily. Each value is obtained from NavigationDiModule's
 * Companion and must be non-null.
 */
package com.cysaria.vldl.di;

import com.cysaria.navigation.vechileLicenseCetificate.VehicleLicenseCertificateVerificationNavRoute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationDiModule_Companion_ProvidesVehicleLicenseCertificateVerificationNavRouteFactory implements Factory<VehicleLicenseCertificateVerificationNavRoute> {
  // The instance method forwards to the static provider, so both ways of asking give the same
  // route.
  @Override
  public VehicleLicenseCertificateVerificationNavRoute get() {
    return providesVehicleLicenseCertificateVerificationNavRoute();
  }

  public static NavigationDiModule_Companion_ProvidesVehicleLicenseCertificateVerificationNavRouteFactory create(
      ) {
    // Returns the same factory object every time, which works because the class has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static VehicleLicenseCertificateVerificationNavRoute providesVehicleLicenseCertificateVerificationNavRoute(
      ) {
    // A null from the module is reported as NullPointerException here, not where the route is used
    // later.
    return Preconditions.checkNotNullFromProvides(NavigationDiModule.Companion.providesVehicleLicenseCertificateVerificationNavRoute());
  }

  // INSTANCE is initialized once, when create() first reaches this holder.
  private static final class InstanceHolder {
    private static final NavigationDiModule_Companion_ProvidesVehicleLicenseCertificateVerificationNavRouteFactory INSTANCE = new NavigationDiModule_Companion_ProvidesVehicleLicenseCertificateVerificationNavRouteFactory();
  }
}
