/*
 * Dagger factory for DrivingLearningPermitsMainScreenNavRoute. It needs no inputs, so every caller
 * gets the same shared factory. Each request calls NavigationDiModule's Companion, and a null
 * result is rejected.
 */
package com.cysaria.vldl.di;

import com.cysaria.navigation.drivingLearningPermit.DrivingLearningPermitsMainScreenNavRoute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationDiModule_Companion_ProvidesDrivingLearningPermitsMainScreenNavRouteFactory implements Factory<DrivingLearningPermitsMainScreenNavRoute> {
  // No caching happens here, so each call reaches the module method anew.
  @Override
  public DrivingLearningPermitsMainScreenNavRoute get() {
    return providesDrivingLearningPermitsMainScreenNavRoute();
  }

  public static NavigationDiModule_Companion_ProvidesDrivingLearningPermitsMainScreenNavRouteFactory create(
      ) {
    // Gives back the shared holder instance rather than allocating a new one.
    return InstanceHolder.INSTANCE;
  }

  public static DrivingLearningPermitsMainScreenNavRoute providesDrivingLearningPermitsMainScreenNavRoute(
      ) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(NavigationDiModule.Companion.providesDrivingLearningPermitsMainScreenNavRoute());
  }

  // The nested class postpones building INSTANCE until create() needs it, and the JVM guarantees
  // it is built once.
  private static final class InstanceHolder {
    private static final NavigationDiModule_Companion_ProvidesDrivingLearningPermitsMainScreenNavRouteFactory INSTANCE = new NavigationDiModule_Companion_ProvidesDrivingLearningPermitsMainScreenNavRouteFactory();
  }
}
