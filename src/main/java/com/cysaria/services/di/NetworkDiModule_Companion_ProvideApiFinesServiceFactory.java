/*
 * Supplies the FinesService API by passing an injected Retrofit instance to NetworkDiModule's
 * companion method. Each get fetches Retrofit from its provider and builds the service through
 * that method, rejecting a null result.
 */
package com.cysaria.services.di;

import com.cysaria.services.network.FinesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkDiModule_Companion_ProvideApiFinesServiceFactory implements Factory<FinesService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkDiModule_Companion_ProvideApiFinesServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FinesService get() {
    // Retrofit is read when get is called, not in the constructor, so the factory can be built
    // before Retrofit is available.
    return provideApiFinesService(retrofitProvider.get());
  }

  public static NetworkDiModule_Companion_ProvideApiFinesServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkDiModule_Companion_ProvideApiFinesServiceFactory(retrofitProvider);
  }

  public static FinesService provideApiFinesService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkDiModule.Companion.provideApiFinesService(retrofit));
  }
}
