/*
 * Dagger factory for PlatePurchaseMainScreenRoute. A single stateless instance is shared by all
 * callers. Each request calls NavigationDiModule's Companion and checks the result for null.
 */
package com.cysaria.vldl.di;

import com.cysaria.navigation.plates.PlatePurchaseMainScreenRoute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationDiModule_Companion_ProvidesPlatePurchaseMainScreenRouteFactory implements Factory<PlatePurchaseMainScreenRoute> {
  // Delegates to the static provider, so instance and static calls yield the same outcome.
  @Override
  public PlatePurchaseMainScreenRoute get() {
    return providesPlatePurchaseMainScreenRoute();
  }

  public static NavigationDiModule_Companion_ProvidesPlatePurchaseMainScreenRouteFactory create(
      ) {
    // The one shared factory is returned, since no dependencies differ between callers.
    return InstanceHolder.INSTANCE;
  }

  public static PlatePurchaseMainScreenRoute providesPlatePurchaseMainScreenRoute() {
    // Throws NullPointerException rather than returning null from the module.
    return Preconditions.checkNotNullFromProvides(NavigationDiModule.Companion.providesPlatePurchaseMainScreenRoute());
  }

  // Lazy holder: INSTANCE is created on first use and never again.
  private static final class InstanceHolder {
    private static final NavigationDiModule_Companion_ProvidesPlatePurchaseMainScreenRouteFactory INSTANCE = new NavigationDiModule_Companion_ProvidesPlatePurchaseMainScreenRouteFactory();
  }
}
