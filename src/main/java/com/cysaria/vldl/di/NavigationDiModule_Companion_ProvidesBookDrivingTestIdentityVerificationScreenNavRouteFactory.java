/*
 * Dagger factory for BookDrivingTestIdentityVerificationScreenNavRoute. It takes no dependencies,
 * so every caller of create() shares one stateless instance. The route object itself comes from
 * NavigationDiModule's Companion each time it is requested.
 */
package com.cysaria.vldl.di;

import com.cysaria.navigation.bookOrChangeDrivingTest.BookDrivingTestIdentityVerificationScreenNavRoute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationDiModule_Companion_ProvidesBookDrivingTestIdentityVerificationScreenNavRouteFactory implements Factory<BookDrivingTestIdentityVerificationScreenNavRoute> {
  // Delegates to the static method below, so behaviour is the same whether called through the
  // instance or statically.
  @Override
  public BookDrivingTestIdentityVerificationScreenNavRoute get() {
    return providesBookDrivingTestIdentityVerificationScreenNavRoute();
  }

  public static NavigationDiModule_Companion_ProvidesBookDrivingTestIdentityVerificationScreenNavRouteFactory create(
      ) {
    // Returns the same object every time, which works because the factory holds no fields.
    return InstanceHolder.INSTANCE;
  }

  public static BookDrivingTestIdentityVerificationScreenNavRoute providesBookDrivingTestIdentityVerificationScreenNavRoute(
      ) {
    // A null return from the module method becomes a NullPointerException here rather than a null
    // binding.
    return Preconditions.checkNotNullFromProvides(NavigationDiModule.Companion.providesBookDrivingTestIdentityVerificationScreenNavRoute());
  }

  // Lazy holder: INSTANCE is built on first use of create() and only once, under JVM
  // class-initialization rules.
  private static final class InstanceHolder {
    private static final NavigationDiModule_Companion_ProvidesBookDrivingTestIdentityVerificationScreenNavRouteFactory INSTANCE = new NavigationDiModule_Companion_ProvidesBookDrivingTestIdentityVerificationScreenNavRouteFactory();
  }
}
