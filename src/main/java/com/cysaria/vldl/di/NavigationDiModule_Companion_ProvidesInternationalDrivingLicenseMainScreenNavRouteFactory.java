/*
 * Dagger factory for InternationalDrivingLicenseMainScreenNavRoute. A single stateless instance
 * serves every request. Each value comes from NavigationDiModule's Companion and is checked for
 * null before it is handed on.
 */
package com.cysaria.vldl.di;

import com.cysaria.navigation.international.InternationalDrivingLicenseMainScreenNavRoute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationDiModule_Companion_ProvidesInternationalDrivingLicenseMainScreenNavRouteFactory implements Factory<InternationalDrivingLicenseMainScreenNavRoute> {
  // The instance method simply routes to the static provider, so both paths behave identically.
  @Override
  public InternationalDrivingLicenseMainScreenNavRoute get() {
    return providesInternationalDrivingLicenseMainScreenNavRoute();
  }

  public static NavigationDiModule_Companion_ProvidesInternationalDrivingLicenseMainScreenNavRouteFactory create(
      ) {
    // The same factory object is returned on every call, since the class has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static InternationalDrivingLicenseMainScreenNavRoute providesInternationalDrivingLicenseMainScreenNavRoute(
      ) {
    // checkNotNullFromProvides turns a null module result into NullPointerException.
    return Preconditions.checkNotNullFromProvides(NavigationDiModule.Companion.providesInternationalDrivingLicenseMainScreenNavRoute());
  }

  // INSTANCE is created lazily on first access from create(), once per class loader.
  private static final class InstanceHolder {
    private static final NavigationDiModule_Companion_ProvidesInternationalDrivingLicenseMainScreenNavRouteFactory INSTANCE = new NavigationDiModule_Companion_ProvidesInternationalDrivingLicenseMainScreenNavRouteFactory();
  }
}
