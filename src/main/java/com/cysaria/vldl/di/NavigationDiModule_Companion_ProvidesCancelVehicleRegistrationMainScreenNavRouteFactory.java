/*
 * Dagger factory for CancelVehicleRegistrationMainScreenNavRoute. It has no constructor arguments,
 * so one shared factory serves all requests. Each request calls NavigationDiModule's Companion and
 * checks the result for null.
 */
package com.cysaria.vldl.di;

import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationMainScreenNavRoute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationDiModule_Companion_ProvidesCancelVehicleRegistrationMainScreenNavRouteFactory implements Factory<CancelVehicleRegistrationMainScreenNavRoute> {
  // Each get() calls the module method again, because nothing is stored between calls.
  @Override
  public CancelVehicleRegistrationMainScreenNavRoute get() {
    return providesCancelVehicleRegistrationMainScreenNavRoute();
  }

  public static NavigationDiModule_Companion_ProvidesCancelVehicleRegistrationMainScreenNavRouteFactory create(
      ) {
    // All callers receive the one holder instance.
    return InstanceHolder.INSTANCE;
  }

  public static CancelVehicleRegistrationMainScreenNavRoute providesCancelVehicleRegistrationMainScreenNavRoute(
      ) {
    // checkNotNullFromProvides stops a null from the module by throwing NullPointerException.
    return Preconditions.checkNotNullFromProvides(NavigationDiModule.Companion.providesCancelVehicleRegistrationMainScreenNavRoute());
  }

  // Holding INSTANCE in a nested class means it is created when create() first runs, exactly once.
  private static final class InstanceHolder {
    private static final NavigationDiModule_Companion_ProvidesCancelVehicleRegistrationMainScreenNavRouteFactory INSTANCE = new NavigationDiModule_Companion_ProvidesCancelVehicleRegistrationMainScreenNavRouteFactory();
  }
}
