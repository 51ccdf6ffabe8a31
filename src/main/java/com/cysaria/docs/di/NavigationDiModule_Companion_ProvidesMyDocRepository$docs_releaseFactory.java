/*
 * Dagger factory for MyDocsRepository that builds it from a MyDocService obtained through its
 * provider, via the companion method of NavigationDiModule.
 */
package com.cysaria.docs.di;

import com.cysaria.docs.network.MyDocService;
import com.cysaria.docs.repository.MyDocsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationDiModule_Companion_ProvidesMyDocRepository$docs_releaseFactory implements Factory<MyDocsRepository> {
  private final Provider<MyDocService> apiServiceProvider;

  public NavigationDiModule_Companion_ProvidesMyDocRepository$docs_releaseFactory(
      Provider<MyDocService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MyDocsRepository get() {
    // Each get() does a fresh provider lookup, so the factory itself caches nothing.
    return providesMyDocRepository$docs_release(apiServiceProvider.get());
  }

  public static NavigationDiModule_Companion_ProvidesMyDocRepository$docs_releaseFactory create(
      Provider<MyDocService> apiServiceProvider) {
    return new NavigationDiModule_Companion_ProvidesMyDocRepository$docs_releaseFactory(apiServiceProvider);
  }

  public static MyDocsRepository providesMyDocRepository$docs_release(MyDocService apiService) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // null never reaches the graph.
    return Preconditions.checkNotNullFromProvides(NavigationDiModule.Companion.providesMyDocRepository$docs_release(apiService));
  }
}
