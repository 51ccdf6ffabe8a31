/*
 * Dagger factory for ActiveTheoryTestPhaseMainScreenNavRoute. It has no state, so one instance is
 * shared. Each request goes to NavigationDiModule's Companion, and the result is checked for null.
 */
package com.cysaria.vldl.di;

import com.cysaria.navigation.bookOrChangeDrivingTest.ActiveTheoryTestPhaseMainScreenNavRoute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationDiModule_Companion_ProvidesActiveTheoryTestPhaseMainScreenNavRouteFactory implements Factory<ActiveTheoryTestPhaseMainScreenNavRoute> {
  // Goes back to the module method on every call, because the factory keeps no value of its own.
  @Override
  public ActiveTheoryTestPhaseMainScreenNavRoute get() {
    return providesActiveTheoryTestPhaseMainScreenNavRoute();
  }

  public static NavigationDiModule_Companion_ProvidesActiveTheoryTestPhaseMainScreenNavRouteFactory create(
      ) {
    // Hands out the single holder instance instead of building a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static ActiveTheoryTestPhaseMainScreenNavRoute providesActiveTheoryTestPhaseMainScreenNavRoute(
      ) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException, so no
    // caller receives null.
    return Preconditions.checkNotNullFromProvides(NavigationDiModule.Companion.providesActiveTheoryTestPhaseMainScreenNavRoute());
  }

  // The nested holder delays creating INSTANCE until create() first reads it, and JVM class
  // initialization runs that creation only once.
  private static final class InstanceHolder {
    private static final NavigationDiModule_Companion_ProvidesActiveTheoryTestPhaseMainScreenNavRouteFactory INSTANCE = new NavigationDiModule_Companion_ProvidesActiveTheoryTestPhaseMainScreenNavRouteFactory();
  }
}
