/*
 * Dagger factory for MyDocsMainScreenNavRoute; it needs no inputs, so it is shared as a single,
 * lazily built instance.
 */
package com.cysaria.docs.di;

import com.cysaria.navigation.doc.MyDocsMainScreenNavRoute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationDiModule_Companion_ProvidesMyDocScreenNavRouteFactory implements Factory<MyDocsMainScreenNavRoute> {
  @Override
  public MyDocsMainScreenNavRoute get() {
    return providesMyDocScreenNavRoute();
  }

  public static NavigationDiModule_Companion_ProvidesMyDocScreenNavRouteFactory create() {
    // Every caller gets the same factory object, because the holder class is loaded, and INSTANCE
    // built, only on first access.
    return InstanceHolder.INSTANCE;
  }

  public static MyDocsMainScreenNavRoute providesMyDocScreenNavRoute() {
    return Preconditions.checkNotNullFromProvides(NavigationDiModule.Companion.providesMyDocScreenNavRoute());
  }

  private static final class InstanceHolder {
    private static final NavigationDiModule_Companion_ProvidesMyDocScreenNavRouteFactory INSTANCE = new NavigationDiModule_Companion_ProvidesMyDocScreenNavRouteFactory();
  }
}
