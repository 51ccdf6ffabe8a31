/*
 * Dagger factory for DriverExperienceCertificateMainScreenNavRoute. The factory holds no state, so
 * it exists as a single lazily created instance. Every value comes from NavigationDiModule's
 * Companion and passes a non-null check before it is returned.
 */
package com.cysaria.vldl.di;

import com.cysaria.navigation.driverExperience.DriverExperienceCertificateMainScreenNavRoute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationDiModule_Companion_ProvidesDriverExperienceCertificateMainScreenNavRouteFactory implements Factory<DriverExperienceCertificateMainScreenNavRoute> {
  // Defers to the static provider method, so the instance path and the static path give the same
  // result.
  @Override
  public DriverExperienceCertificateMainScreenNavRoute get() {
    return providesDriverExperienceCertificateMainScreenNavRoute();
  }

  public static NavigationDiModule_Companion_ProvidesDriverExperienceCertificateMainScreenNavRouteFactory create(
      ) {
    // A shared instance is enough, since there are no dependencies to bind per caller.
    return InstanceHolder.INSTANCE;
  }

  public static DriverExperienceCertificateMainScreenNavRoute providesDriverExperienceCertificateMainScreenNavRoute(
      ) {
    // A null from the module surfaces as NullPointerException at this point, not later where the
    // route is used.
    return Preconditions.checkNotNullFromProvides(NavigationDiModule.Companion.providesDriverExperienceCertificateMainScreenNavRoute());
  }

  // INSTANCE is initialized once, on the first access through create(), by JVM class loading.
  private static final class InstanceHolder {
    private static final NavigationDiModule_Companion_ProvidesDriverExperienceCertificateMainScreenNavRouteFactory INSTANCE = new NavigationDiModule_Companion_ProvidesDriverExperienceCertificateMainScreenNavRouteFactory();
  }
}
