/*
 * Dagger factory that supplies MyDocService by passing a Retrofit instance from its provider to
 * the companion provider method of NavigationDiModule, and rejects a null result.
 */
package com.cysaria.docs.di;

import com.cysaria.docs.network.MyDocService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NavigationDiModule_Companion_ProvideMyDocServiceFactory implements Factory<MyDocService> {
  private final Provider<Retrofit> retrofitProvider;

  public NavigationDiModule_Companion_ProvideMyDocServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MyDocService get() {
    // Asks the provider for Retrofit on every call, so whether that instance is reused depends on
    // how the provider is scoped.
    return provideMyDocService(retrofitProvider.get());
  }

  public static NavigationDiModule_Companion_ProvideMyDocServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NavigationDiModule_Companion_ProvideMyDocServiceFactory(retrofitProvider);
  }

  public static MyDocService provideMyDocService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NavigationDiModule.Companion.provideMyDocService(retrofit));
  }
}
